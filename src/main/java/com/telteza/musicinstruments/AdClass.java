/*
 * Keeps static fields that every screen reads and writes directly, so they live as long as the app
 * process and all activity instances share them.
 */
package com.telteza.musicinstruments;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

/**
 * State shared by the screens: the more-apps list that SplashScreen fills, the adapter showing it,
 * the client of its fetch, where the web service serves the icons, and the interstitial ad.
 */
public class AdClass {
    public static ArrayList<AppItem> moreApps = new ArrayList<>();
    /** The adapter of the more-apps grid until its screen is destroyed, else null. */
    public static AppAdapter moreAppsAdapter;
    public static OkHttpClient httpClient = new OkHttpClient();
    public static String imageBaseUrl = "http://apps.example/images/";
    public static InterstitialAd interstitialAd;

    /**
     * Builds the interstitial on the first call only, with that call's context, and on every call
     * asks it to load again with a new request.
     */
    public static void requestNewInterstitial(Context context) {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
        }
        interstitialAd.loadAd(new AdRequest.Builder().a());
    }
}
