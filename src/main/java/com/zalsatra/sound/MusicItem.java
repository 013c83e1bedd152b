/*
 * Wraps one libGDX Music track loaded from an internal asset, with playback gated by a shared
 * sound switch.
 */
package com.zalsatra.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public class MusicItem
{
    public Music music;
    private SoundOnOff soundOnOff;

    public MusicItem(final String soundFileName, final SoundOnOff soundOnOff)
    {
        music = Gdx.audio.newMusic(Gdx.files.internal(soundFileName));
        this.soundOnOff = soundOnOff;
    }

    public boolean isPlaying()
    {
        return music.isPlaying();
    }

    public void play()
    {
        // Playback starts only when sound is on and the track is idle, so repeated calls never
        // restart it.
        if(soundOnOff.isSoundOn() && !music.isPlaying()) {
            music.play();
        }
    }

    public void dispose()
    {
        music.dispose();
    }
}
