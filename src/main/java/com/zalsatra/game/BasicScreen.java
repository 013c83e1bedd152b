/*
 * Stores the GameEntryPoint so a subclass screen can switch screens through it or read its
 * iNative.
 */
package com.zalsatra.game;

import com.badlogic.gdx.ScreenAdapter;

/**
 * Base of the game's screens, holding the game that shows them.
 */
public abstract class BasicScreen extends ScreenAdapter
{
    protected GameEntryPoint game;

    public BasicScreen(final GameEntryPoint game)
    {
        this.game = game;
    }
}
