/*
 * Keeps the launcher's INative public for screens to read; create, which libGDX calls once its
 * context is ready, shows the first screen.
 */
package com.zalsatra.game;

import com.badlogic.gdx.Game;
import com.pelmevex.GameScreen;

/**
 * The libGDX game that a launcher starts with its platform's INative; it shows the GameScreen.
 */
public class GameEntryPoint extends Game
{
    public INative iNative;

    public GameEntryPoint(final INative iNative)
    {
        this.iNative = iNative;
    }

    @Override
    public void create()
    {
        setScreen(new GameScreen(this));
    }

    @Override
    public void dispose()
    {
        super.dispose();
        // Game.dispose only hides the current screen, so the screen is disposed here to release
        // what it holds.
        getScreen().dispose();
    }
}
