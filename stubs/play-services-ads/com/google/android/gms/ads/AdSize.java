/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not rebuilt
 * here: only the members the app calls. Its requests never fill, so no ad loads or shows.
 */
package com.google.android.gms.ads;

/** A banner size. */
public final class AdSize {
    /**
     * Carries no width or height, unlike the library's size.
     */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
