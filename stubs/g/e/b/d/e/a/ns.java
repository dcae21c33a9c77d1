// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.e.a;

/** A loader that loads nothing. */
public class ns {
    public void load() {
    }
}
