/*
 * Platform hooks the game queries for settings and sound state.
 */
package com.zalsatra.game;

public interface INative
{
    int getDifficultLevel();
    int getSoundState();
    int getBallType();
    int playerType();
    void hideNavigationBar();
}
