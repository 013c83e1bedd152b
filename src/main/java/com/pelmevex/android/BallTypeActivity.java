/*
 * Ball-type screen: a bundled HTML page in a WebView with a banner and an interstitial. Its
 * JavaScript bridge saves the choice to ball_type.txt. Leaving the screen routes through the
 * interstitial and then relaunches the menu.
 */
package com.pelmevex.android;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;

import com.google.android.gms.ads.AdSize;

public class BallTypeActivity extends OneBannerAndInterstitialActivity 
{
	/**
	 * The base onCreate runs this before setContentView, so these values replace the base defaults
	 * before the layout, WebView and banner are built.
	 */
	@Override
	public void initVariables() {
		AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000003";
		INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000004";
		
		backgroundColor = "#476fc1";
		backgroundColorAdmob = "#476fc1";
		curUrl = "file:///android_asset/ball_type.html";
		activityId = R.layout.activity_crack_type;
		linearLayoutId = R.id.linearLayout;
		webviewId = R.id.webview;
		progressBarAdmobId = R.id.progressBarAdmob;
		adsize = AdSize.MEDIUM_RECTANGLE;
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public void addJavascriptInterface(WebView currentWebview) {
		BallTypeInterface ballTypeInterface = new BallTypeInterface(this);
		// The page reaches this object through the JavaScript global named BallTypeInterface.
		currentWebview.addJavascriptInterface(ballTypeInterface, "BallTypeInterface");
		super.addJavascriptInterface(currentWebview);
	}
	
	@Override
	protected void whenInterstitialClosed() {
		super.whenInterstitialClosed();
		showMenuActivity();
	}
	
	@Override
	public void onBackPressed () {
    	// With no interstitial, or one that has not loaded, the close handler is called here
    	// directly, so the menu still opens. super.onBackPressed then runs in every case.
    	showInterstitial();
    	if (interstitial == null) {
        	whenInterstitialClosed();
        } else if (!interstitial.isLoaded()) {
        	whenInterstitialClosed();
        }
		super.onBackPressed();
	}
	
	/**
	 * The explicit component decides the target, not the action string. FLAG_ACTIVITY_NEW_TASK is
	 * needed because the start goes through the application context, which is not an Activity.
	 */
	private void showMenuActivity() {
    	Intent intent = new Intent( ".MenuActivity" );
    	ComponentName componentName = new ComponentName(
    			context.getPackageName(), 
    			MenuActivity.class.getName());
    	intent.setComponent(componentName);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	context.getApplicationContext().startActivity(intent);
    }
}
