/*
 * Sets up the WebView screen for the sound page. initVariables chooses its page, colors, layout,
 * view ids and banner size, and addJavascriptInterface exposes a SoundInterface to the page under
 * the name SoundInterface.
 */
package com.pelmevex.android;

import android.content.ComponentName;
import android.content.Intent;
import android.webkit.WebView;

import com.google.android.gms.ads.AdSize;

public class SoundActivity extends OneBannerActivity {
    public void initVariables() {
        AD_UNIT_ID = "YOUR_SOUND_BANNER_AD_UNIT_ID";
        backgroundColor = "#476fc1";
        backgroundColorAdmob = "#476fc1";
        curUrl = "file:///android_asset/sound.html";
        // Uses the activity_difficulty_level layout, not activity_sound, so that layout must hold
        // views under the three ids set below.
        activityId = R.layout.activity_difficulty_level;
        linearLayoutId = R.id.linearLayout;
        webviewId = R.id.webview;
        progressBarAdmobId = R.id.progressBarAdmob;
        adsize = AdSize.MEDIUM_RECTANGLE;
    }

    public void addJavascriptInterface(WebView currentWebview) {
        currentWebview.addJavascriptInterface( new SoundInterface(this), "SoundInterface" );
        // The parent's hook still runs after this bridge is added.
        super.addJavascriptInterface(currentWebview);
    }

    private void showMenuActivity() {
        // Opens the menu screen through an explicit component, in a new task, from the application
        // context.
        Intent mainIntent = new Intent( ".MenuActivity" );
        mainIntent.setComponent( new ComponentName( context.getPackageName(), MenuActivity.class.getName() ) );
        mainIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        context.getApplicationContext().startActivity( mainIntent );
    }
}
