// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.a;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import g.e.b.d.e.a.mo;
import g.e.b.d.e.a.ms;

/** The ad loader. */
public class f_2 {
    public final ms loader;

    public f_2(Context context, ms loader, mo mapper) {
        this.loader = loader;
    }

    public void a(AdRequest request) {
        loader.loader.load();
    }
}
