/*
 * JavaScript bridge for the difficulty page. It closes the screen, shows toasts, reports the
 * language and saves or loads the level in difficulty.txt.
 */
package com.pelmevex.android;

import android.webkit.JavascriptInterface;

import data.DataHolder;

public class DifficultyLevelInterface {
	private DifficultyLevelActivity context;
	
	DifficultyLevelInterface(DifficultyLevelActivity context) {
    	this.context = context;
    }

	@JavascriptInterface
	public void moveActivityToBackground() {
		// Called from a WebView thread, so finish is posted to the UI thread.
		// OneBannerActivity.finish clears the WebView before the activity closes.
		context.runOnUiThread( new Runnable() {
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
	public String getDeviceLanguage() {
		return context.getDeviceLanguage();
	}
	
	@JavascriptInterface
	public void saveDataInFile(String data) {
		// AndroidNative.getDifficultLevel parses this file as an int, so the page must store plain
		// decimal text.
		DataHolder dataHolder = new DataHolder(context, "difficulty.txt");
		dataHolder.saveDataInFile(data);
	}
	
	@JavascriptInterface
	public String getDataFromFile() {
		DataHolder dataHolder = new DataHolder(context, "difficulty.txt");
		return dataHolder.getDataFromFile();
	}
	
}
