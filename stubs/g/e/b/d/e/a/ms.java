// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.e.a;

/** A built loader. */
public class ms {
    public final ns loader;

    public ms(ns loader) {
        this.loader = loader;
    }
}
