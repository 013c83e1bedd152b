/*
 * Starts libGDX's Android backend inside this activity with default settings, handing the game an
 * AndroidNative built on this activity as its way to reach the platform.
 */
package com.pelmevex.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.zalsatra.game.GameEntryPoint;

/**
 * Runs the game with the settings that the WebView screens saved.
 */
public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires super.onCreate to run first, before initialize sets up the game's view.
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new GameEntryPoint(new AndroidNative(this)), config);
	}
}
