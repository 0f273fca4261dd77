/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not rebuilt
 * here: only the members the app calls. Its requests never fill, so no ad loads or shows.
 */
package com.google.android.gms.ads;

/** Ad callbacks; the stand-in never calls them, as no request fills. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }
}
