/*
 * Main menu screen: menu.html in a WebView with a large banner and the MenuInterface bridge. It
 * opens the welcome screen on top when it is created.
 */
package com.pelmevex.android;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.gms.ads.AdSize;

public class MenuActivity extends OneBannerActivity 
{
	/**
	 * Runs inside the base onCreate before the layout is inflated.
	 */
	@Override
	public void initVariables() {
		AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";
		backgroundColor = "#476fc1";
		backgroundColorAdmob = "#476fc1";
		curUrl = "file:///android_asset/menu.html";
		activityId = R.layout.activity_menu;
		linearLayoutId = R.id.linearLayout;
		webviewId = R.id.webview;
		progressBarAdmobId = R.id.progressBarAdmob;
		// The menu uses a large banner instead of the base medium rectangle.
		adsize = AdSize.LARGE_BANNER;
	}

	@SuppressLint("JavascriptInterface")
	@Override
	public void addJavascriptInterface(WebView currentWebview) {
		MenuInterface menuInterface = new MenuInterface(this);
		currentWebview.addJavascriptInterface(menuInterface, "MenuInterface");
		super.addJavascriptInterface(currentWebview);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base onCreate builds the WebView and banner first, so the menu exists underneath
		// before the welcome screen starts.
		super.onCreate(savedInstanceState);
		// The splash shows over the menu and closes itself.
		startActivity(new Intent(this, WelcomeActivity.class));
	}
}
