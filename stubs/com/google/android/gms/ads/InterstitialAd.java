package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen ad. There is no ad server here, so it never loads
 * and show is never reached.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) {}

    public void loadAd(AdRequest adRequest) {}

    /**
     * Always false, while the real ad reports true once it has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {}
}
