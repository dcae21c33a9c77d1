// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.e.a;

/** Holds the client API in b. */
public class kp {
    public static final kp f = new kp();
    public final ip b = new ip();
}
