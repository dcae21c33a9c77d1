// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.a;

/** Told when an ad is muted. */
public interface m {
}
