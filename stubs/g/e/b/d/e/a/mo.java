// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.e.a;

/** Maps ad requests. */
public class mo {
    public static final mo a = new mo();
}
