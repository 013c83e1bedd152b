/*
 * Bridge whose public methods the sound page calls from JavaScript: it closes the screen, shows a
 * toast, reports the device language, and saves or loads a string under the file name sound.txt.
 */
package com.pelmevex.android;

import android.webkit.JavascriptInterface;

import data.DataHolder;

public class SoundInterface {
    private SoundActivity context;
    SoundInterface(SoundActivity ctx) {
        context = ctx;
    }

    @JavascriptInterface
    public void goBack() {
        // Bridge calls arrive on a WebView background thread, so finish is posted to the UI
        // thread.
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
        // Save and load both name sound.txt, so they act on the same stored data.
        DataHolder dataHolder = new DataHolder(context, "sound.txt");
        dataHolder.saveDataInFile(data);
    }

    @JavascriptInterface
    public String  getDataFromFile() {
        DataHolder dataHolder = new DataHolder(context, "sound.txt");
        return dataHolder.getDataFromFile();
    }
}
