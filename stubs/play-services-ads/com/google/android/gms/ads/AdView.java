/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not rebuilt
 * here: only the members the app calls. Its requests never fill, so no ad loads or shows.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner view that never loads an ad. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignores the size; the library allows setting it only once.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
