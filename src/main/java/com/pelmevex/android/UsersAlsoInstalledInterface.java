/*
 * JavaScript bridge for the users_also_installed page. It closes the screen, shows toasts, reports
 * the device language, and saves and loads a string under json.txt. It also opens a store page for
 * a package, falling back to the web store when no app handles market: URIs.
 */
package com.pelmevex.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import data.DataHolder;

public class UsersAlsoInstalledInterface {
    private UsersAlsoInstalledActivity context;
    UsersAlsoInstalledInterface(UsersAlsoInstalledActivity ctx) {
        context = ctx;
    }

    @JavascriptInterface
    public void moveActivityToBackground() {
        // Posted to the UI thread because bridge methods are called off it; finish closes the
        // activity rather than only moving it to the background.
        context.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                context.finish();
            }
        });
    }

    @JavascriptInterface
    public void showToast(String toast) {
        CustomToast.showToast(context, toast);
    }

    @JavascriptInterface
    public String getDeviceLanguage () {
        return context.getDeviceLanguage();
    }

    @JavascriptInterface
    public void saveDataInFile(String data) {
        DataHolder dataHolder = new DataHolder(context, "json.txt");
        dataHolder.saveDataInFile(data);
    }

    @JavascriptInterface
    public String  getDataFromFile() {
        DataHolder dataHolder = new DataHolder(context, "json.txt");
        return dataHolder.getDataFromFile();
    }

    @JavascriptInterface
    public void goToMarket(String packName, String referrer) {
        // The referrer is appended as given, with no separator, so the caller must include any
        // query prefix: packName a.b with referrer &r=x becomes id=a.b&r=x.
        if (referrer != "") packName += referrer;
        Uri uri = Uri.parse("market://details?id=" + packName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app handles the market: URI, the same id is opened as a Play Store web
        // page instead.
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packName)));
        }
    }
}
