/* Stand-in for the ads SDK, which no registry serves: it never has an ad loaded. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
