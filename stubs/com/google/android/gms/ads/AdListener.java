// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package com.google.android.gms.ads;

/** Ad events; the stand-in calls none of them. */
public abstract class AdListener {
    public void b() {
    }

    public void f() {
    }

    public void g() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
