// Stand-in for the Volley pieces the app reaches into through members the published jar keeps private.
package com.mopub.volley.toolbox;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.mopub.volley.Request;
import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Loads images through a cache, delivering each result to all that wait on its key. */
public class ImageLoader {
    /** The image cache. */
    public final ImageCache c;
    /** The requests in flight, by cache key. */
    public final HashMap<String, c> d = new HashMap<>();
    /** Finished requests not yet delivered, by cache key. */
    public final HashMap<String, c> e = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(ImageCache cache) {
        this.c = cache;
    }

    /** Delivers a finished request, with the others finished by then, on the main thread. */
    public void a(String cacheKey, c container) {
        e.put(cacheKey, container);
        handler.post(() -> {
            for (c batch : e.values()) {
                for (ImageListener listener : batch.listeners) {
                    if (batch.error == null) {
                        listener.onResponse(batch.b);
                    } else {
                        listener.onErrorResponse(batch.error);
                    }
                }
            }
            e.clear();
        });
    }

    public interface ImageCache {
        void putBitmap(String key, Bitmap bitmap);
    }

    public interface ImageListener extends Response.ErrorListener {
        void onResponse(Bitmap bitmap);
    }

    /** A request in flight and the listeners that wait on it. */
    public static class c {
        public final Request<Bitmap> request;
        public final List<ImageListener> listeners = new ArrayList<>();
        public Bitmap b;
        public VolleyError error;

        public c(Request<Bitmap> request, ImageListener listener) {
            this.request = request;
            listeners.add(listener);
        }

        public void setError(VolleyError error) {
            this.error = error;
        }
    }
}
