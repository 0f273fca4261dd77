/*
 * Creates an interstitial ad for the held activity, using the unit id from resources, and starts
 * loading it.
 */
package basic.math.freeapp.other;

import android.app.Activity;

import basic.math.freeapp.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobUtill {
    private Activity activity;
    private static final String TAG = "===admob";

    public AdmobUtill(Activity activity) {
        this.activity = activity;
    }

    /**
     * loadAd runs asynchronously, so the returned ad may not be loaded yet. Check isLoaded or use
     * a listener before showing it.
     */
    public InterstitialAd intertitialAdMob() {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.ad_interstitialAd_id));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Now AdMob can start requesting ads.
        interstitialAd.loadAd(adRequest);

        return interstitialAd;
    }

}
