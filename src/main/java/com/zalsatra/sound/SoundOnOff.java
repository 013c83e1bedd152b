/*
 * Answers whether sound is on by asking the platform afresh on every call.
 */
package com.zalsatra.sound;

import com.zalsatra.game.INative;

public class SoundOnOff
{
    private INative iNative;

    public SoundOnOff(final INative iNative)
    {
        this.iNative = iNative;
    }

    private boolean get()
    {
        boolean isOn = false;

        int state = iNative.getSoundState();

        // sound state 1 means sound is on
        if(state != 0) {
            // Any state other than 1, including 0, leaves the result false.
            if(state == 1) {
                isOn = true;
            }
        }

        return isOn;
    }

    public boolean isSoundOn()
    {
        return get();
    }
}
