package com.pelmevex.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.zalsatra.game.GameEntryPoint;
import com.zalsatra.game.INative;

/**
 * Desktop stand-in for the phone, which can't run here: it starts the game as AndroidLauncher
 * does, in a portrait LWJGL3 window, with the mouse as the touch and the internal files read from
 * the class path (src/main/assets). Its arguments stand for the settings that the app's screens
 * save: player type, puck type, difficulty and sound, defaulting as AndroidNative does (0 0 2 1).
 */
public class DesktopLauncher implements INative {
    private final int[] settings = {0, 0, 2, 1};

    public DesktopLauncher(String[] args) {
        for (int i = 0; i < args.length && i < settings.length; i++) {
            settings[i] = Integer.parseInt(args[i]);
        }
    }

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Air Hockey");
        config.setWindowedMode(480, 800);
        // A phone draws 60 frames a second, and the game steps its world once a frame.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new GameEntryPoint(new DesktopLauncher(args)), config);
    }

    @Override
    public int playerType() {
        return settings[0];
    }

    @Override
    public int getBallType() {
        return settings[1];
    }

    @Override
    public int getDifficultLevel() {
        return settings[2];
    }

    @Override
    public int getSoundState() {
        return settings[3];
    }

    @Override
    public void hideNavigationBar() {
    }
}
