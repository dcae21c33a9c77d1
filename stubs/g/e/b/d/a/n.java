// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.a;

/** A reason to mute an ad; a() is its description. */
public interface n {
    String a();
}
