/* Stand-in for the ads SDK, which no registry serves: it never has an ad loaded. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /** Initialises the SDK with the app's id. */
    public static void a(Context context, String applicationId) {
    }

    /** The rewarded video controller. */
    public static RewardedVideoAd b(Context context) {
        return new RewardedVideoAd();
    }
}
