/* Stand-in for the ads SDK, which no registry serves: it never has an ad loaded. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /** Sets the listener. */
    public void a(AdListener listener) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void b() {
    }

    /**
     * Starts no load, unlike the SDK's, which fetches an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
