/* Stand-in for the ads SDK, which no registry serves: it never has an ad loaded. */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Called when an ad has loaded; the stand-in never loads one. */
    public void b() {
    }
}
