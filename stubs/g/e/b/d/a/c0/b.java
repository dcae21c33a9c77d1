// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.a.c0;

import g.e.b.d.a.l;

/** A native ad: a() advertiser, b() body, c() call to action, d() headline, e() media, f() price, g() stars, h() store. */
public abstract class b {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract l e();

    public abstract String f();

    public abstract Double g();

    public abstract String h();

    /** Told of each loaded native ad. */
    public interface c {
        void a(b nativeAd);
    }
}
