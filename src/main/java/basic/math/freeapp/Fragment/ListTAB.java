/*
 * Shows the other-app promotions that the splash screen stored as a JSON string, laid out in a
 * three-column grid. The stored string is parsed once, when the view is first created, and the
 * view is cached for later calls. A tap reports the click to the server with the entry's request
 * id. It then opens the entry's redirect: a store listing when the redirect type is "app", or the
 * redirect URL directly otherwise.
 */
package basic.math.freeapp.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import basic.math.freeapp.Adapter.OtherAppAdapter;
import basic.math.freeapp.Model.Datum;
import basic.math.freeapp.Model.RequestData;
import basic.math.freeapp.R;
import basic.math.freeapp.Retrofit.ApiInterface;
import basic.math.freeapp.Retrofit.MySingleton;
import basic.math.freeapp.other.ClickChapter;
import basic.math.freeapp.other.SharedPref;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListTAB extends Fragment implements ClickChapter {

    private RecyclerView.LayoutManager layoutManager;
    private View rootView;
    private RecyclerView recyclerView;
    OtherAppAdapter otherAppAdapter;
    ArrayList<Datum> dataModelArrayList;
    JSONObject jsonObject;
    SharedPref sharedPref;
    RequestData requestData;
    private static final String TAG = "ListTAB";

    public ListTAB() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Three columns per row.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        sharedPref = new SharedPref(getActivity());
        dataModelArrayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView != null) {
            return rootView;
        } else {
            rootView = inflater.inflate(R.layout.fragment_list_tab, container, false);
            recyclerView = rootView.findViewById(R.id.rv_other_app);
            recyclerView.setLayoutManager(layoutManager);
            String s = sharedPref.getDATA();
            try {
                // Parsing into a JSONObject checks that the stored text is a JSON object. When
                // nothing usable is stored, it throws JSONException, and the catch shows a toast
                // instead of a list.
                jsonObject = new JSONObject(s);
                // Gson rebuilds the same model type that the splash screen serialized, so the two
                // stay in step.
                requestData = new Gson().fromJson(s, RequestData.class);
                setDATA();
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "No More Apps", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onCreateView: no data found");
            }
            return rootView;
        }
    }

    private void setDATA() {
        // This replaces the empty list made in onCreate. viewChapter indexes this field, so its
        // positions match the adapter's rows.
        dataModelArrayList = requestData.getData();
        otherAppAdapter = new OtherAppAdapter(dataModelArrayList, getActivity(), this);
        Log.d(TAG, "setDATA: " + dataModelArrayList.size());
        recyclerView.setAdapter(otherAppAdapter);
    }


    @Override
    public void viewChapter(int position, View view) {
        // The click report is sent asynchronously before navigation starts. Its result is only
        // logged and does not affect the redirect.
        clickAd(dataModelArrayList.get(position).getAdReqId());
        // For "app" entries, the redirect URL holds a package id. It is tried as a market URI
        // first, then as a store web link.
        if (dataModelArrayList.get(position).getRedirectType().equals("app")) {
            Log.d(TAG, "setBackground: app");
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + dataModelArrayList.get(position).getRedirectUrl())));
            } catch (ActivityNotFoundException ex) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + dataModelArrayList.get(position).getRedirectUrl())));
            }
        } else {
            Log.d(TAG, "setBackground: web");
            try {
                // Any other redirect type is treated as a full URL. Any failure to open it is
                // caught and only logged.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataModelArrayList.get(position).getRedirectUrl())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void clickAd(int adRequestId) {
        ApiInterface apiInterface = MySingleton.getInstance().create(ApiInterface.class);
        // The entry's request id is sent together with the value 1.
        apiInterface.requestClick_status(adRequestId, 1).enqueue(new Callback<RequestData>() {
            @Override
            public void onResponse(Call<RequestData> call, Response<RequestData> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: ");
                }
            }

            @Override
            public void onFailure(Call<RequestData> call, Throwable t) {
                Log.d(TAG, "onFailure: ");
            }
        });
    }
}
