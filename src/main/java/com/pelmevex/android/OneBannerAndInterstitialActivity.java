/*
 * Shows an asset page in a full-screen WebView with a banner and an interstitial ad, and acts as a
 * configurable base screen. onCreate calls the initVariables hook first, so subclasses can replace
 * the page URL, colors, layout, view ids and ad units before the layout is inflated.
 * addJavascriptInterface is a second hook, run while the WebView is set up. Ads are requested only
 * when a network is reported, so adView and interstitial may stay null, and the code null-checks
 * them before each use. Web and market links are handed to an external viewer.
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
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class OneBannerAndInterstitialActivity extends AnalyticsActivity {
    private AdView adView;
    /**
     * Both fields refer to this activity itself, so inner classes and subclasses can reach it
     * without qualifying this.
     */
    public Activity currentActivity = this;
    public Context context = this;
    protected WebView webView;
    /**
     * Default page and colors. The color strings must be accepted by Color.parseColor, which
     * throws on malformed input when the WebView and the banner layout are styled.
     */
    protected String curUrl = "file:///android_asset/menu.html";
    protected String backgroundColor = "#ff0000";
    protected String backgroundColorAdmob = "#d00000";
    /**
     * These ids are resolved with findViewById after setContentView(activityId), so the chosen
     * layout must contain a WebView, a LinearLayout and a ProgressBar under them.
     */
    protected int activityId = R.layout.activity_menu;
    protected int linearLayoutId = R.id.linearLayout;
    protected int webviewId = R.id.webview;
    protected int progressBarAdmobId = R.id.progressBarAdmob;
    protected String AD_UNIT_ID = "YOUR_MENU_BANNER_AD_UNIT_ID";
    protected AdSize adsize = AdSize.MEDIUM_RECTANGLE;
    protected InterstitialAd interstitial;
    protected String INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Returning false keeps the options menu from being shown.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Hook run before setContentView. Overriding it is how the fields above get changed, since a
     * later change to activityId comes too late for the layout.
     */
    public void initVariables () {

    }

    /**
     * Hook called with the WebView before JavaScript is enabled and before the first loadUrl, so
     * any bridge added here is present when the page starts.
     */
    public void addJavascriptInterface(WebView currentWebview) {

    }

    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        initVariables();
        setContentView(activityId);
        initWebViewAndBanner();
    }

    private void initWebViewAndBanner() {
        // Keeps the display on while this window is shown.
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                              WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );

        CookieManager.getInstance().setAcceptCookie(true);

        webView = (WebView)findViewById(webviewId);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath(this.getFilesDir().getPath() + "/data/" + this.getPackageName() + "/databases/");
        addJavascriptInterface(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        WebChromeClient wcc = new WebChromeClient();
        webView.setWebChromeClient(wcc);
        webView.setBackgroundColor(Color.parseColor(backgroundColor));
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean retval = false;
                if (url != null && (url.startsWith("http") || url.startsWith("market://"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    retval = true;
                }
                return retval;
            }
        });

        // The page loads in both branches; only the ad requests depend on the check, so offline
        // adView and interstitial stay null.
        if( isNetworkAvailable() ) {
            webView.loadUrl(curUrl);
            createAdMobAd();
            createInterstitial();
        } else {
            webView.loadUrl(curUrl);
        }

    }

    protected boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Any active network counts, even one not yet connected; only a null NetworkInfo means no
        // network.
        return (networkInfo != null);
    }

    private void showProgressBarAdmob() {
        ((ProgressBar)findViewById(progressBarAdmobId)).setVisibility(View.VISIBLE);
    }

    private void hideProgressBarAdmob() {
        ((ProgressBar)findViewById(progressBarAdmobId)).setVisibility(View.GONE);
    }

    private void createAdMobAd() {
        // The spinner is shown before the request and hidden by afterAdLoaded on both success and
        // failure, so a failed banner does not leave it spinning.
        showProgressBarAdmob();
        adView = new AdView( this );
        adView.setAdSize(adsize);
        adView.setAdUnitId(AD_UNIT_ID);
        // The banner is added at runtime to this LinearLayout, whose background is set to the ad
        // color around it.
        LinearLayout l = (LinearLayout) findViewById(linearLayoutId);
        l.setBackgroundColor(Color.parseColor(backgroundColorAdmob));
        l.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                afterAdLoaded();
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int log) {
                String newLine = "onAdFailedToLoad: " + getErrorReason(log);
                System.err.println("BannerAdListener: " + newLine);
                afterAdLoaded();
            }
        });
        adView.loadAd(adRequest);
    }

    private void afterAdLoaded() {
        hideProgressBarAdmob();
    }

    /**
     * Maps the four known AdRequest error codes to text. Any other code gives an empty string, so
     * the logged line then ends right after the colon.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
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

    /**
     * Hook run after the interstitial is dismissed; it is empty here.
     */
    protected void whenInterstitialClosed() {

    }

    private void createInterstitial() {
        interstitial = new InterstitialAd (this);
        interstitial.setAdUnitId(INTERSTITIAL_UNIT_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading starts at once so the ad can be ready by the time showInterstitial is called;
        // the listener is attached right after.
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Clearing the field turns later showInterstitial calls into no-ops, so each
                // activity instance shows at most one interstitial.
                interstitial = null;
                whenInterstitialClosed();
            }
        });
    }

    protected void showInterstitial() {
        // Does nothing while the ad is still loading, has failed, was never requested because
        // there was no network, or has already been closed.
        if(interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView!=null) {
            adView.resume();
        }
    }


    @Override
    protected void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it runs
        // only while the activity is in the foreground.
        if (adView!=null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // The banner is detached from its parent and emptied before destroy, so the layout
            // holds no destroyed view.
            LinearLayout layout = (LinearLayout) findViewById(linearLayoutId);
            layout.removeView(adView);
            adView.removeAllViews();
            adView.destroy();
        }

        super.onDestroy();
    }

    public void finish() {
        killWebView();
        super.finish();
    }

    /**
     * Clears history and cache and loads a blank page to stop the current one. It then nulls the
     * field, so a second call does nothing.
     */
    public void killWebView() {
        if (webView!=null) {
            webView.removeAllViews();
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView = null;
        }
    }

    public String getDeviceLanguage () {
        // The ISO 639 language code of the default locale, for example "en" for an English locale.
        String lng = Locale.getDefault().getLanguage();
        return lng;
    }

    @Override
    public void onBackPressed() {
        // While the WebView has history, Back goes to the page, which has its hideBgBox function
        // called instead of navigating or closing. Only when there is no history does the activity
        // handle Back.
        if(webView.canGoBack()){
            webView.loadUrl("javascript:hideBgBox()");
        } else {
            super.onBackPressed();
        }
    }
}
