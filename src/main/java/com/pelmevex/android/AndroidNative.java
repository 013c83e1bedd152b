/*
 * Supplies the game's INative settings by reading small text files. Each getter builds a new
 * DataHolder for one file name, reads its text and parses it as an int, with a fixed default when
 * nothing is stored. The menu screens' JavaScript bridges write player_type.txt, ball_type.txt and
 * difficulty.txt, so a later call sees what was saved.
 */
package com.pelmevex.android;

import android.content.Context;

import com.zalsatra.game.INative;

import data.DataHolder;

@SuppressWarnings("unused")
public class AndroidNative implements INative {
	/**
	 * Used by every getter to open its settings file.
	 */
	private Context context;

	@SuppressWarnings("unused")
	private AndroidNative() {}
	
	public AndroidNative(Context context) {
		this.context = context;
	}

	@Override
	public int playerType() {
		DataHolder dataHolder = new DataHolder(context, "player_type.txt");
		String data = dataHolder.getDataFromFile();
		// A null read falls back to 0. Any other text must be a decimal int, or Integer.parseInt
		// throws NumberFormatException.
		return (data!=null) ? Integer.parseInt(data) : 0;
	}
	
	@Override
	public int getBallType() {
		DataHolder dataHolder = new DataHolder(context, "ball_type.txt");
		String data = dataHolder.getDataFromFile();
		return (data!=null) ? Integer.parseInt(data) : 0;
	}

	@Override
	public int getDifficultLevel() {
		DataHolder dataHolder = new DataHolder(context, "difficulty.txt");
		String data = dataHolder.getDataFromFile();
		// Difficulty defaults to 2 when nothing has been saved.
		return (data!=null) ? Integer.parseInt(data) : 2;
	}

	@Override
	public int getSoundState() {
		DataHolder dataHolder = new DataHolder(context, "sound.txt");
		String data = dataHolder.getDataFromFile();
		// Sound defaults to 1 when nothing is stored.
		return (data!=null) ? Integer.parseInt(data) : 1;
	}

	@Override
	public void hideNavigationBar() {
	}
	
}
