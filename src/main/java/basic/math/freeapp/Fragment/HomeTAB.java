/*
 * Home tab that lists chapters read from a bundled SQLite database, with buttons to rate and share
 * the app. Tapping a chapter stores its title and description in a reused Bundle, attaches them to
 * a single reused View_ChapterFragment, and then opens that fragment. If an interstitial ad is
 * loaded, it is shown first, and its close handler does the fragment replacement and requests the
 * next ad. Otherwise the replacement happens immediately. The ad, the detail fragment and the
 * bundle are created once in onCreate and shared by every tap.
 */
package basic.math.freeapp.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import basic.math.freeapp.Adapter.ChapterAdapter;
import basic.math.freeapp.Model.DataModel;
import basic.math.freeapp.R;
import basic.math.freeapp.other.AdmobUtill;
import basic.math.freeapp.other.ClickChapter;
import basic.math.freeapp.other.CustomLayoutManager;
import basic.math.freeapp.other.Keys;
import basic.math.freeapp.other.SqlLiteDbHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class HomeTAB extends Fragment implements ClickChapter, View.OnClickListener {
    RecyclerView recyclerView;
    /**
     * This one instance is reused for every chapter tap. Its arguments are replaced each time
     * before it is shown.
     */
    View_ChapterFragment view_chapterFragment;
    RecyclerView.LayoutManager layoutManager;
    ArrayList<DataModel> dataModelArrayList;
    SqlLiteDbHelper sqlLiteDbHelper;
    AdmobUtill admobUtill;
    private InterstitialAd interstitialAd;
    ChapterAdapter chapterAdapter;
    private View rootView;
    /**
     * Each tap overwrites the same two keys in this bundle, so it only ever carries the most
     * recently tapped chapter.
     */
    Bundle bundle;
    Button btn_shareApp, btn_rateApp;
    private ImageView imageView;
    /**
     * The package name is set in onCreate and read by the rate button to build store links.
     */
    private static String appPackageName;
    private static final String TAG = "HomeTAB";

    public HomeTAB() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning false from canScrollVertically stops the RecyclerView from scrolling by
        // itself.
        layoutManager = new CustomLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        appPackageName = getActivity().getPackageName();
        admobUtill = new AdmobUtill(getActivity());
        interstitialAd = admobUtill.intertitialAdMob();
        sqlLiteDbHelper = new SqlLiteDbHelper(getActivity());
        // openDataBase copies the database before getChapterList reads it.
        sqlLiteDbHelper.openDataBase().close();
        // The chapter list is read once per fragment instance. viewChapter indexes this same list
        // by adapter position.
        dataModelArrayList = sqlLiteDbHelper.getChapterList();
        view_chapterFragment = new View_ChapterFragment();
        bundle = new Bundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home_tab, container, false);
        rootView.findViewById(R.id.btn_rate).setOnClickListener(this);
        rootView.findViewById(R.id.btn_share).setOnClickListener(this);
        // The listener is set here because it needs rootView's id as the replacement container.
        // After the ad closes, it opens the chapter and then loads a fresh ad so a later tap can
        // show one.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Adding the transaction to the back stack under "HomeTAB" lets Back return to the
                // list. commitAllowingStateLoss lets the commit go ahead even after the activity's
                // state has been saved.
                getFragmentManager().beginTransaction().replace(rootView.getId(), view_chapterFragment).addToBackStack("HomeTAB").commitAllowingStateLoss();
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_chapter);
        imageView = view.findViewById(R.id.home_tab_imgView);
        imageView.requestFocusFromTouch();
        imageView.setFocusable(true);
        imageView.requestFocus();
        recyclerView.setLayoutManager(layoutManager);
        Log.d(TAG, "onCreate: size " + dataModelArrayList.size());
        chapterAdapter = new ChapterAdapter(dataModelArrayList, getActivity(), this);
        recyclerView.setAdapter(chapterAdapter);

    }

    @Override
    public void viewChapter(int position, View view) {
        // Example: tapping row 2 stores row 2's title and description under the two chapter keys,
        // overwriting the previous tap's values.
        bundle.putString(Keys.CHAPTER_TITLE, dataModelArrayList.get(position).getTitle());
        bundle.putString(Keys.CHAPTER_DESC, dataModelArrayList.get(position).getDesc());
        view_chapterFragment.setArguments(bundle);
        // The ad path defers navigation to onAdClosed. This branch opens the detail view directly,
        // using the same transaction.
        if (interstitialAd.isLoaded())
            interstitialAd.show();
        else
            getFragmentManager().beginTransaction().replace(rootView.getId(), view_chapterFragment).addToBackStack("HomeTAB").commitAllowingStateLoss();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                shareImage();
                break;
            case R.id.btn_rate:
                try {
                    // The market URI opens the store app. When no activity can handle it, the
                    // catch falls back to the store's web page with the same package id.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
        }
    }

    /**
     * Shares plain text only, not an image: the app name as the subject, plus a message with the
     * app name and a store link built from the package name.
     */
    private void shareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        String shareMessage = getResources().getString(R.string.app_name) + " - Download Free App! \n\n";
        shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + " \n";
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(share, "Share App!"));
    }
}
