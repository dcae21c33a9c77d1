/*
 * Handles a failed image request for one cache key. It takes the key's pending batch out of the
 * loader's in-flight map, records the error on it and passes it to batchResponse, the same
 * delivery path the success listener uses.
 */
package app.image.loader;

import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.ImageLoader;

public class ImageErrorListener implements Response.ErrorListener {
    public final String cacheKey;
    public final ImageLoader imageLoader;

    public ImageErrorListener(ImageLoader imageLoader, String cacheKey) {
        this.imageLoader = imageLoader;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Remove the in-flight entry for this key.

        ImageLoader.BatchedImageRequest container = imageLoader.mInFlightRequests.remove(cacheKey);
        // With no pending batch for the key, the error goes nowhere.
        if (container != null) {
            container.setError(error);
            imageLoader.batchResponse(cacheKey, container);
        }
    }
}
