/* Stand-in for the ads SDK, which no registry serves: it never has an ad loaded. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
