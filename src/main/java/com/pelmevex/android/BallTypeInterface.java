/*
 * JavaScript bridge for the ball-type page. It lets the page go back, show toasts, read the device
 * language and save or load the choice in ball_type.txt, the file AndroidNative.getBallType parses
 * as an int.
 */
package com.pelmevex.android;

import android.webkit.JavascriptInterface;

import data.DataHolder;

public class BallTypeInterface {
	private BallTypeActivity context;
	
	BallTypeInterface(BallTypeActivity context) {
    	this.context = context;
    }
	
	@JavascriptInterface
	public void goBack() {
		// Bridge calls arrive on a WebView background thread, so the back action is posted to the
		// UI thread.
		context.runOnUiThread( new Runnable() {
		    @Override
			public void run() {
		    	context.onBackPressed();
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
		DataHolder dataHolder = new DataHolder(context, "ball_type.txt");
		dataHolder.saveDataInFile(data);
	}
	
	@JavascriptInterface
	public String getDataFromFile() {
		DataHolder dataHolder = new DataHolder(context, "ball_type.txt");
		return dataHolder.getDataFromFile();
	}
}
