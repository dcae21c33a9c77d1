// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.e.a;

import g.e.b.d.a.c0.b;

/** Wraps the listener told of each loaded native ad. */
public class k70 {
    public final b.c listener;

    public k70(b.c listener) {
        this.listener = listener;
    }
}
