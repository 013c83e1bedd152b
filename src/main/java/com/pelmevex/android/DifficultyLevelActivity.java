/*
 * Difficulty screen: a bundled HTML page in a WebView with a medium-rectangle banner. Its
 * DifficultyLevelInterface bridge stores the chosen level in difficulty.txt.
 */
package com.pelmevex.android;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;

import com.google.android.gms.ads.AdSize;

public class DifficultyLevelActivity extends OneBannerActivity 
{
	/**
	 * Runs from the base onCreate before setContentView. The layout, WebView and progress-bar ids
	 * set here must exist in activity_difficulty_level.
	 */
	@Override
	public void initVariables() {
		AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000002";
		backgroundColor = "#476fc1";
		backgroundColorAdmob = "#476fc1";
		curUrl = "file:///android_asset/difficulty_level.html";
		activityId = R.layout.activity_difficulty_level;
		linearLayoutId = R.id.linearLayout;
		webviewId = R.id.webview;
		progressBarAdmobId = R.id.progressBarAdmob;
		adsize = AdSize.MEDIUM_RECTANGLE;
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public void addJavascriptInterface(WebView currentWebview) {
		DifficultyLevelInterface difficultyLevelInterface = new DifficultyLevelInterface(this);
		// The page calls into this object through the global name DifficultyLevelInterface.
		currentWebview.addJavascriptInterface(difficultyLevelInterface, "DifficultyLevelInterface");
		super.addJavascriptInterface(currentWebview);
	}
	
	/**
	 * Opens the menu by explicit component through the application context. That context is not an
	 * Activity, so FLAG_ACTIVITY_NEW_TASK is required.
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
