/*
 * Holds the hit and goal tracks, each built on demand and sharing one SoundOnOff that reads the
 * platform sound state.
 */
package com.zalsatra.sound;

import com.zalsatra.game.INative;

public class SoundManager
{
    public MusicItem goal;
    public MusicItem hit;
    public SoundOnOff soundOnOff;

    public SoundManager(final INative iNative)
    {
        soundOnOff = new SoundOnOff(iNative);
    }

    public void setHit(String soundFileName)
    {
        hit = new MusicItem(soundFileName, soundOnOff);
    }

    public void setGoal(String soundFileName)
    {
        goal = new MusicItem(soundFileName, soundOnOff);
    }

    /**
     * Either track stays null until its setter is called, so each one is checked before disposal.
     */
    public void dispose()
    {
        if(hit != null) {
            hit.dispose();
        }
        if(goal != null) {
            goal.dispose();
        }
    }
}
