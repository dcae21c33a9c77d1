// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.a;

/** The media content of a native ad. */
public interface l {
}
