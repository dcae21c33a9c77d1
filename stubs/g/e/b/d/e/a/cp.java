// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.e.a;

import android.content.Context;

/** Makes the native ad loader builder of an ad unit. */
public class cp {
    public final String adUnitId;

    public cp(ip clientApi, Context context, String adUnitId, f40 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public bq d(Context context, boolean unused) {
        return new bq();
    }
}
