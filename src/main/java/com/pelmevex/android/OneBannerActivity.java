/*
 * Base activity for the WebView screens. onCreate calls the initVariables hook so a subclass can
 * set the page, colours, layout ids and ad settings, then inflates the layout and builds a WebView
 * that keeps the screen on, registers the subclass's JavaScript bridges and loads curUrl. A banner
 * is added below only when a network was present at creation. The lifecycle methods pass resume,
 * pause and destroy to that banner, and finish clears the WebView.
 */
package com.pelmevex.android;

import analytics.AnalyticsActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class OneBannerActivity extends AnalyticsActivity
{
	/**
	 * Self references, read by subclasses for package names and by the bridges.
	 */
	public Activity currentActivity = this;
	public Context context = this;
	protected WebView webView;
	
	/**
	 * Defaults; subclasses overwrite them in initVariables before they are used.
	 */
	protected String curUrl = "file:///android_asset/menu.html";
	
	protected String backgroundColor = "#ff0000"; 
	protected String backgroundColorAdmob = "#d00000";
	
	protected int activityId = R.layout.activity_menu;
	protected int linearLayoutId = R.id.linearLayout;
	protected int webviewId = R.id.webview;
	protected int progressBarAdmobId = R.id.progressBarAdmob;
	
	protected String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	
	protected AdSize adsize = AdSize.MEDIUM_RECTANGLE;
	/**
	 * Stays null when there was no network at creation, which is why every lifecycle method checks
	 * it.
	 */
	private AdView adView;

	/**
	 * Hooks for subclasses. They are empty here, so a subclass that overrides neither shows the
	 * defaults with no bridge.
	 */
	public void initVariables() {}
	public void addJavascriptInterface(WebView currentWebview) {}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come first: it sets activityId, which setContentView needs, and the view ids that
		// initWebViewAndBanner looks up.
		initVariables();
		setContentView(activityId);
		initWebViewAndBanner();
	}
	
	private void initWebViewAndBanner() {
		// Keep the screen on
		currentActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,  
									WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		CookieManager.getInstance().setAcceptCookie(true);
		webView = findViewById(webviewId);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The database path is built under the app's files directory and the package name.
		webView.getSettings().setDatabasePath(getFilesDir().getPath() + "/data/" + getPackageName() + "/databases/");
		
		// Bridges are registered before the first loadUrl, so the page can use them as soon as it
		// loads.
		addJavascriptInterface(webView);

		webView.getSettings().setJavaScriptEnabled(true);
		// An empty WebChromeClient, so the WebView uses the client's default handling.
		webView.setWebChromeClient(new WebChromeClient() {});
		webView.setBackgroundColor(Color.parseColor(backgroundColor));

		webView.setWebViewClient(new WebViewClient() {				
			// Web and market links are opened outside the WebView
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            boolean result = true;
	            if (url != null && (url.startsWith("http") || url.startsWith("market://"))) {
	                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	                startActivity(intent);
	            } else {
	                result = false;
	            }
	            return result;
	        }
        });
		
		// The page is always loaded from bundled assets. Only the banner depends on the network.
		if(isNetworkAvailable()) {
			webView.loadUrl(curUrl);			
			createAdMobAd();
		} else {
			webView.loadUrl(curUrl);	
		}
	}
	
	protected boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
		// Any non-null active network counts as available. Its connected state is not checked.
		return activeNetwork != null;
    }
		
	private void showProgressBarAdmob() {
		ProgressBar progressBarAdmob = findViewById(progressBarAdmobId);
		progressBarAdmob.setVisibility(View.VISIBLE);
	}
	
	private void hideProgressBarAdmob() {
		ProgressBar progressBarAdmob = findViewById(progressBarAdmobId);
		// GONE also frees the spinner's space in the layout.
		progressBarAdmob.setVisibility(View.GONE);
	}
	
	/**
	 * The spinner shows from here until the ad either loads or fails. Both callbacks call
	 * afterAdLoaded, so it never stays up after a result.
	 */
	private void createAdMobAd() {
		showProgressBarAdmob();
		// Create a banner ad. The ad size and ad unit ID must be set before calling loadAd.
		adView = new AdView(this);
		adView.setAdSize(adsize);
		adView.setAdUnitId(AD_UNIT_ID);
		
		LinearLayout layout = findViewById(linearLayoutId);
		// The banner's container takes the separate ad background colour.
		layout.setBackgroundColor(Color.parseColor(backgroundColorAdmob));
		layout.addView(adView);
			
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();			
			
		// The listener is attached before loadAd so that no callback is missed.
		adView.setAdListener(new AdListener() {
			
					@Override
					public void onAdLoaded() {
						afterAdLoaded();
						super.onAdLoaded();
					}
					
					@Override
					public void onAdFailedToLoad(int errorCode) {
						// Codes: ERROR_CODE_INTERNAL_ERROR = 0; ERROR_CODE_INVALID_REQUEST = 1; ERROR_CODE_NETWORK_ERROR = 2; ERROR_CODE_NO_FILL = 3;
						String errorReason = "onAdFailedToLoad: " + getErrorReason(errorCode);
					    System.err.println("BannerAdListener: " + errorReason);
					    // A failure also hides the spinner. The banner stays in the layout.
					    afterAdLoaded();
					}
			
				});
			
		// Start loading the ad.
		adView.loadAd(adRequest);	
    }
	
	private void afterAdLoaded() {
		hideProgressBarAdmob();
	}

	/**
	 * Maps the four AdRequest error codes to text. Any other code gives an empty reason.
	 */
	private String getErrorReason(int errorCode)
	{
		String errorReason = "";
		switch(errorCode)
		{
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				errorReason = "Internal error";
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				errorReason = "Invalid request";
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				errorReason = "Network Error";
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				errorReason = "No fill";
				break;
		}
		return errorReason;
	}
		
	@Override
	protected void onResume()
	{
		super.onResume();
		//Resume the adView.
		if(adView != null)
		{
			// Resumes the ad after the activity's own resume.
			adView.resume();
		}
	}
		
	@Override
	protected void onPause()
	{
		//Pause the adView.
		if(adView != null)
		{
			// Pauses the ad before super.onPause, the reverse of the resume order.
			adView.pause();
		}
		super.onPause();
	}
		
	@Override
	public void onDestroy()
	{
		//Destroy the adView.
		if(adView != null)
		{
			// The banner is detached from its container before it is destroyed, then the activity
			// is torn down.
			LinearLayout layout = this.findViewById(linearLayoutId);
			layout.removeView(adView);
			adView.removeAllViews();
			adView.destroy();
		}
		super.onDestroy();
	}
		

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}
	
	@Override
	public void finish() {
		// The WebView is cleared before the activity closes, including when a bridge calls finish.
		killWebView();
		super.finish();
	}
	
	/**
	 * Empties the WebView's children, history and cache, loads a blank page and drops the
	 * reference, so a second call does nothing.
	 */
	public void killWebView() {
		if (webView != null) {
	        webView.removeAllViews();
	        webView.clearHistory();        
	        webView.clearCache(true);
	        webView.loadUrl("about:blank");
	        webView = null;
	    }
	}
	
	public String getDeviceLanguage() {
		// Returns only the language part of the default locale, such as en, with no country.
		return Locale.getDefault().getLanguage();
	}
	
	@Override
	public void onBackPressed () {
		// With page history, back calls the page's hideBgBox function instead of navigating.
		// Otherwise the normal back behaviour runs.
		if( webView.canGoBack() ) {
			webView.loadUrl("javascript:hideBgBox()");
		} else {
			super.onBackPressed();
		}
	}
	
}
