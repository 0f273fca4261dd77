/*
 * Hosts HomeFragment in main_layout and a smart banner ad created in code. The banner is added to
 * adview_layout only after it loads, and the container is cleared when a load fails, so no empty
 * ad space is shown.
 */
package basic.math.freeapp;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RelativeLayout;

import basic.math.freeapp.Fragment.HomeFragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    RelativeLayout adview_layout;
    FragmentManager fragmentManager;
    HomeFragment homeFragment;
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        homeFragment = new HomeFragment();

        adview_layout = findViewById(R.id.adview_layout);
        // The view is declared final so the listener below can add it to the layout once loading
        // finishes.
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.Ad_unit_ID));
        // The builder registers two device ids as test devices, so those devices receive test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("EF606C4F0D940107C71949A6CFABB8D5").build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded: ");
                // The child count check stops the same AdView from being added twice when a later
                // refresh fires onAdLoaded again. Android does not allow a view that already has a
                // parent to be added again.
                if (adview_layout.getChildCount() == 0)
                    adview_layout.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d(TAG, "onAdFailedToLoad: ");
                // Clearing the container on failure removes any banner shown earlier, so a failed
                // refresh leaves the layout empty.
                if (adview_layout.getChildCount() > 0)
                    adview_layout.removeAllViews();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d(TAG, "onAdLeftApplication: ");
            }


        });

        fragmentManager = getSupportFragmentManager();
        // Setting HomeFragment as the primary navigation fragment lets its child fragment manager
        // handle Back first. commitAllowingStateLoss lets the commit go ahead even after the
        // activity's state has been saved.
        fragmentManager.beginTransaction().replace(R.id.main_layout, homeFragment).setPrimaryNavigationFragment(homeFragment).commitAllowingStateLoss();

    }
}
