/*
 * Sets up the WebView screen for the users_also_installed page, with its colors, layout, view ids
 * and banner size. It exposes a UsersAlsoInstalledInterface to the page's JavaScript under that
 * same name.
 */
package com.pelmevex.android;

import android.webkit.WebView;

import com.google.android.gms.ads.AdSize;

public class UsersAlsoInstalledActivity extends OneBannerActivity {
    public void initVariables() {
        AD_UNIT_ID = "YOUR_USERS_ALSO_INSTALLED_BANNER_AD_UNIT_ID";
        backgroundColor = "#476fc1";
        backgroundColorAdmob = "#476fc1";
        curUrl = "file:///android_asset/users_also_installed.html";
        activityId = R.layout.activity_users_also_installed;
        linearLayoutId = R.id.linearLayout;
        webviewId = R.id.webview;
        progressBarAdmobId = R.id.progressBarAdmob;
        adsize = AdSize.MEDIUM_RECTANGLE;
    }

    /**
     * The bridge is added before the parent's hook runs.
     */
    public void addJavascriptInterface(WebView currentWebview) {
        currentWebview.addJavascriptInterface( new UsersAlsoInstalledInterface(this), "UsersAlsoInstalledInterface" );
        super.addJavascriptInterface(currentWebview);
    }
}
