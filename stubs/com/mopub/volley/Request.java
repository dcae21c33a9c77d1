// Stand-in for the Volley pieces the app reaches into through members the published jar keeps private.
package com.mopub.volley;

/** A request for the resource at a URL. */
public class Request<T> {
    public final String url;

    /**
     * Concrete and holding only the URL; Volley's Request is abstract.
     */
    public Request(String url) {
        this.url = url;
    }
}
