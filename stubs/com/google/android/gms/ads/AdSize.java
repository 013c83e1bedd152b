package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner sizes; there is no ad server here to size an ad for.
 */
public final class AdSize {
    /**
     * These sizes carry no dimensions, unlike the real ones.
     */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();

    private AdSize() {}
}
