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
    public final ImageCache mCache;
    /** The requests in flight, by cache key. */
    public final HashMap<String, BatchedImageRequest> mInFlightRequests = new HashMap<>();
    /** Finished requests not yet delivered, by cache key. */
    public final HashMap<String, BatchedImageRequest> mBatchedResponses = new HashMap<>();
    public final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Takes only the cache, with no request queue, unlike Volley's ImageLoader.
     */
    public ImageLoader(ImageCache cache) {
        this.mCache = cache;
    }

    /** Delivers a finished request, with the others finished by then, on the main thread. */
    public void batchResponse(String cacheKey, BatchedImageRequest container) {
        mBatchedResponses.put(cacheKey, container);
        // Posts at once and adds a runnable on every call, whereas Volley waits a batching delay
        // and posts only while none is pending. Here the first runnable to run delivers every
        // batch and clears the map, so any later runnable finds it empty and delivers nothing.
        mHandler.post(() -> {
            for (BatchedImageRequest batch : mBatchedResponses.values()) {
                for (ImageListener listener : batch.listeners) {
                    if (batch.mError == null) {
                        listener.onResponse(batch.mResponseBitmap);
                    } else {
                        listener.onErrorResponse(batch.mError);
                    }
                }
            }
            mBatchedResponses.clear();
        });
    }

    public interface ImageCache {
        void putBitmap(String key, Bitmap bitmap);
    }

    public interface ImageListener extends Response.ErrorListener {
        void onResponse(Bitmap bitmap);
    }

    /** A request in flight and the listeners that wait on it. */
    public static class BatchedImageRequest {
        public final Request<Bitmap> mRequest;
        public final List<ImageListener> listeners = new ArrayList<>();
        public Bitmap mResponseBitmap;
        public VolleyError mError;

        public BatchedImageRequest(Request<Bitmap> request, ImageListener listener) {
            this.mRequest = request;
            listeners.add(listener);
        }

        public void setError(VolleyError error) {
            this.mError = error;
        }
    }
}
