package com.telteza.musicinstruments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import okhttp3.HttpUrl;

import com.crashlytics.android.Crashlytics;
import com.telteza.musicinstruments.network.CategoryRequest;
import com.telteza.musicinstruments.network.WebClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry screen. It fetches the category list into AdClass.moreApps when a network is up, sets up
 * the rewarded video controller, and opens MainActivity from the play button.
 */
public class SplashScreen extends AppCompatActivity implements RewardedVideoAdListener {

    Button playButton;
    AppItem currentApp;
    boolean adShown = false;
    public String adUnitId = "ca-app-pub-0000000000000000~0000000000";
    private RewardedVideoAd adController;

    private void fetchApps(final String url, final int category) {
        // Request and parsing run on a background thread. An IOException is only logged and leaves
        // AdClass.moreApps unchanged.
        final AsyncTask<String, Void, Void> fetchTask = new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... params) {
                try {
                    final String response = WebClient.fetchBody
                            (AdClass.httpClient, HttpUrl.parse("http://apps.example/images/webservice.php?"),
                                    CategoryRequest.buildBody(category));
                    // Parsing runs on the UI thread, where the more-apps grid reads AdClass.moreApps,
                    // and tells a shown grid of the change.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            parseApps(response);
                            if (AdClass.moreAppsAdapter != null) {
                                AdClass.moreAppsAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    Log.d("Response", response);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        fetchTask.execute(url);
    }

    private void showRewardedVideoAd() {
        if (adController.a()) {
            adController.b();
        }
    }

    private void loadRewardedVideoAd() {
        if (!adController.a()) {
            adController.loadAd("ca-app-pub-0000000000000000/0000000000",new AdRequest.Builder().a());
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    /**
     * Expects a status field equal to 1 and a data array, whose items replace the list's; any other
     * status adds nothing. Each element needs img_cat_id, name, image_url and package_name. A
     * missing key throws JSONException and ends the loop, and items added before it stay in the list.
     */
    public void parseApps(final String response) {
        try {
            final JSONObject jsonObject = new JSONObject(response);
            final int status = jsonObject.getInt("status");
            if (status == 1) {
                final JSONArray array = jsonObject.getJSONArray("data");
                // A new reply replaces what an earlier splash screen's fetch put in the list.
                AdClass.moreApps.clear();
                for (int i = 0; i < array.length(); ++i) {
                    final JSONObject data = array.getJSONObject(i);
                    currentApp = new AppItem(data.getString("img_cat_id"), data.getString("name"),
                            data.getString("image_url"), data.getString("package_name"));
                    final String category = data.getString("img_cat_id");
                    // Only items with img_cat_id "2" are kept. currentApp still ends up holding
                    // the last parsed item either way.
                    if (category.equals("2")) {
                        AdClass.moreApps.add(currentApp);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRewardedVideoAdFailedToLoad(final int errorCode) {
    }

    /**
     * Checks the mobile and Wi-Fi network types, either of which the device may lack. It returns
     * true if either is connected or connecting, and false in every other case.
     */
    public boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without one of the two types, such as a Wi-Fi-only tablet, has no NetworkInfo for it.
        final NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE),
                wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mobile != null && (mobile.getState() == NetworkInfo.State.CONNECTED || mobile.getState() == NetworkInfo.State.CONNECTING) || wifi != null && (wifi.getState() == NetworkInfo.State.CONNECTING || wifi.getState() == NetworkInfo.State.CONNECTED)) {
            return true;
        } else if (mobile != null && mobile.getState() == NetworkInfo.State.DISCONNECTED || wifi != null && wifi.getState() == NetworkInfo.State.DISCONNECTED) {
            return false;
        }
        return false;
    }

    @Override
    public void k() {
    }

    @Override
    public void l() {
    }

    @Override
    public void m() {
    }

    @Override
    public void n() {
        loadRewardedVideoAd();
    }

    @Override
    public void o() {
    }

    /**
     * Back always requests a new AdClass interstitial first. If adController.a() holds, it calls
     * showRewardedVideoAd and stays here; otherwise it opens MoreApps and finishes.
     */
    @Override
    public void onBackPressed() {
        if (AdClass.interstitialAd != null && AdClass.interstitialAd.a()) {
            AdClass.interstitialAd.b();
            AdClass.requestNewInterstitial(getApplicationContext());
        } else {
            AdClass.requestNewInterstitial(getApplicationContext());
        }
        if (adController.a()) {
            showRewardedVideoAd();
        } else {
            startActivity(new Intent(this, MoreApps.class));
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        this.setContentView(R.layout.activity_splash_screen);
        playButton = (Button) findViewById(R.id.btnPlayNow);

        // With no network no fetch is made, and AdClass.moreApps keeps whatever it already holds.
        if (this.isNetworkAvailable()) {
            this.fetchApps("http://apps.example/images/webservice.php?", 2);
        }

        MobileAds.a(this, this.adUnitId);
        // adController is assigned here, and onPause, onResume and onBackPressed all use it.
        adController = MobileAds.b(this);
        adController.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();


        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                SplashScreen.this.startActivity(intent);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        adController.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adController.b(this);
    }
}
