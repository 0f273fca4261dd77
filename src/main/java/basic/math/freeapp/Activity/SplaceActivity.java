/*
 * Shows a splash layout for about two seconds while it does one-time setup, then moves on to
 * MainActivity. On the first launch it schedules two alarms and records that it has done so. If no
 * promotion data is stored yet, it fetches that data and saves it as a JSON string for ListTAB to
 * read later. It also loads an interstitial ad. A 2000 ms timer then either shows the ad, whose
 * close handler opens MainActivity, or opens MainActivity at once.
 */
package basic.math.freeapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import basic.math.freeapp.MainActivity;
import basic.math.freeapp.Model.RequestData;
import basic.math.freeapp.R;
import basic.math.freeapp.Retrofit.ApiInterface;
import basic.math.freeapp.Retrofit.MySingleton;
import basic.math.freeapp.global.ConstantData;
import basic.math.freeapp.other.AdmobUtill;
import basic.math.freeapp.other.SharedPref;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplaceActivity extends AppCompatActivity {

    AdmobUtill admobUtill;
    private InterstitialAd mInterstitialAd;
    private final Handler handler = new Handler();
    SharedPref sharedPref;
    private static final String TAG = "SplaceActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_blank);
        sharedPref = new SharedPref(this);
        admobUtill = new AdmobUtill(this);
        // The stored notification flag keeps the two alarm schedules from running again. They run
        // only while the flag is unset, and it is set right after them.
        if (!sharedPref.isSetNotification()) {
            ConstantData.setalarm(this);
            ConstantData.setalarm1(this);
            sharedPref.setNotification(true);
        }
        // The request is skipped whenever a non-blank string is already stored, so the promotion
        // list is fetched once and then reused on every later launch.
        if (sharedPref.getDATA().trim().isEmpty()) {
            final ApiInterface apiInterface = MySingleton.getInstance().create(ApiInterface.class);
            apiInterface.getData("1", "icon_ad", "15").enqueue(new Callback<RequestData>() {
                @Override
                public void onResponse(Call<RequestData> call, Response<RequestData> response) {
                    Log.d(TAG, "onResponse: " + response.body());
                    if (response.isSuccessful()) {
                        RequestData requestData = response.body();
                        // The body is turned back into a JSON string so it can be stored as text
                        // and rebuilt later with Gson.fromJson in ListTAB.
                        String s = new Gson().toJson(requestData);
                        sharedPref.setDATA(s);
                        Log.d(TAG, "onResponse: => " + s);
                    }
                }

                @Override
                public void onFailure(Call<RequestData> call, Throwable t) {
                    // A failure only logs, so the stored data stays blank and the fetch is tried
                    // again on the next launch.
                    Log.d(TAG, "onFailure: " + t.getMessage());
                }
            });
        }

        // The close handler carries the user on to MainActivity. Without it, dismissing the ad
        // would leave the user on the splash screen.
        mInterstitialAd = admobUtill.intertitialAdMob();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                startActivity(new Intent(SplaceActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "onAdLoaded: ");
            }
        });
        // The check runs once, 2000 ms after onCreate. An ad that finishes loading after that
        // point is never shown, and MainActivity opens directly.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
                else {
                    startActivity(new Intent(SplaceActivity.this, MainActivity.class));
                    finish();
                }
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the 2 seconds pass cancels the timed runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
