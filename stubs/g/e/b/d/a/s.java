// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.a;

/** The video controller of an ad's media. */
public class s {
    public Object remote;
    public a callbacks;

    public void b(Object remote) {
        this.remote = remote;
    }

    public void a(a callbacks) {
        this.callbacks = callbacks;
    }

    /** Video events; a() is the end of the video. */
    public abstract static class a {
        public void a() {
        }
    }
}
