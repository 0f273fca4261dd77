/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not rebuilt
 * here: only the members the app calls. Its requests never fill, so no ad loads or shows.
 */
package com.google.android.gms.ads;

/** An ad request; it carries nothing the stand-in uses. */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Drops the id; the library records it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
