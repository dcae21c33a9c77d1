// Stand-in for the Volley pieces the app reaches into through members the published jar keeps private.
package com.mopub.volley;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }
}
