// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

import g.e.b.d.e.a.mo;
import g.e.b.d.e.a.ms;

/** The ad loader. */
public class AdLoader {
    public final ms loader;

    public AdLoader(Context context, ms loader, mo mapper) {
        this.loader = loader;
    }

    /**
     * Unlike the SDK, which sends the request to fetch an ad, this stub ignores the request and
     * only calls load on the given ms's loader field.
     */
    public void loadAd(AdRequest request) {
        loader.loader.load();
    }
}
