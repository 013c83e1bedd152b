/*
 * JavaScript bridge for the menu page. Each method either starts another screen by intent, saves
 * the player type, sends the task to the background, shares the app's store link or opens the
 * store page. Calls from the page arrive off the UI thread, so only closeActivity, which touches
 * the task, posts its work to the UI thread.
 */
package com.pelmevex.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import data.DataHolder;

public class MenuInterface {
	/**
	 * The menu activity, used as the Context for intents, resources and DataHolder.
	 */
	private MenuActivity context;
	
	MenuInterface(MenuActivity context) {
    	this.context = context;
    }
	
	@JavascriptInterface
	public void startAndroidLauncher(String playerType) {
		savePlayerType(playerType);
		Intent intent = new Intent(context, AndroidLauncher.class);
		context.startActivity(intent);
	}
	
	@JavascriptInterface
	public void startCrackedScreenActivity(int tableNum)
	{  
	}
	
	@JavascriptInterface
	public void startAboutActivity() {
		// Starts the same launcher but saves nothing, so the last stored player type applies.
		Intent intent = new Intent(context, AndroidLauncher.class);
		context.startActivity(intent);
	}
	
	@JavascriptInterface
	public void closeActivity() {
		context.runOnUiThread( new Runnable() {
		    @Override
			public void run() {
		    	// Passing true moves the whole task to the background even if this is not its root
		    	// activity, so the menu is kept rather than finished.
		    	context.moveTaskToBack(true);
		    }
		});
	}
	
	@JavascriptInterface
	public void startUsersAlsoInstalledActivity() {
		Intent intent = new Intent();
   	 	intent.setClass(context, UsersAlsoInstalledActivity.class);
   	 	// The target screens are started with FLAG_ACTIVITY_NEW_TASK.
   	 	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   	 	context.startActivity(intent);
	}
	
	@JavascriptInterface
	public void startCrackTypeActivity() {
		Intent intent = new Intent();
   	 	intent.setClass(context, BallTypeActivity.class);
   	 	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   	 	context.startActivity(intent);
	}
	
	@JavascriptInterface
	public void startDifficultyLevelActivity() {
		Intent intent = new Intent();
   	 	intent.setClass(context, DifficultyLevelActivity.class);
   	 	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   	 	context.startActivity(intent);
	}
	
	@JavascriptInterface
	public void startSoundActivity() {
		Intent intent = new Intent();
   	 	intent.setClass(context, SoundActivity.class);
   	 	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   	 	context.startActivity(intent);
	}
	
	/**
	 * Any exception from DataHolder is swallowed, so a failed save leaves the previous value. The
	 * concatenation stores a null type as the text null.
	 */
	private void savePlayerType(final String type) {
		try {
			DataHolder dataHolder = new DataHolder(context, "player_type.txt");
			dataHolder.saveDataInFile("" + type);
		} catch (Exception e) {}
	}
	
	@JavascriptInterface
	public void showToast(String toast) {
		CustomToast.showToast(context, toast);
	}
	
	@JavascriptInterface
	public String getDeviceLanguage() {
		return context.getDeviceLanguage();
	}
	
	/**
	 * Builds the share subject from the app_name string and the store link from this package's
	 * name, then hands both to the two-argument overload.
	 */
	@JavascriptInterface
	public void shareText() {
		String shareTitle = context.getResources().getString(R.string.app_name);
		String packageName = context.getPackageName();
		String packagePath = "https://play.google.com/store/apps/details?id=" + packageName + 
				"&referrer=utm_source%3Dshare";
		shareText(shareTitle, packagePath);
	}
	
	/**
	 * Also callable from the page with its own title and text. The chooser title is empty.
	 */
	@JavascriptInterface
	public void shareText(String shareTitle, String packagePath) {	
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        intent.putExtra(Intent.EXTRA_TEXT, packagePath);
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, ""));
	}
	
	@JavascriptInterface
	public void rateUs() { 
		// Tries the store app's market scheme first. If no app handles it,
		// ActivityNotFoundException sends the user to the web store page for the same package
		// instead.
		Uri mUri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
		try {
			context.startActivity(mIntent);
		} catch (ActivityNotFoundException anfe) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
		}
	}
	
}
