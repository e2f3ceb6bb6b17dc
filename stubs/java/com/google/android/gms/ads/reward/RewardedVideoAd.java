/* Stand-in for the ads SDK, which no registry serves: it never has an ad loaded. */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    /** Whether a video is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded video: there is none. */
    public void b() {
    }

    /** Pauses with the screen. */
    public void a(Context context) {
    }

    /** Resumes with the screen. */
    public void b(Context context) {
    }

    /**
     * Starts no load, unlike the SDK's, which fetches a video.
     */
    public void loadAd(String adUnitId, AdRequest request) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }
}
