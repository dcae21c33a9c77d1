/*
 * Handles a successful image download for one cache key. It stores the bitmap in the loader's
 * cache, takes the key's pending batch out of the in-flight map, attaches the bitmap and hands the
 * batch to batchResponse for delivery.
 */
package app.image.loader;

import android.graphics.Bitmap;

import com.mopub.volley.Response;
import com.mopub.volley.toolbox.ImageLoader;

public class BitmapResponseListener implements Response.Listener<Bitmap>  {
    public final String cacheKey ;
    public final ImageLoader imageLoader;

    public BitmapResponseListener(ImageLoader imageLoader, String cacheKey ){
        this.imageLoader= imageLoader;
        this.cacheKey= cacheKey;
    }

    @Override
    public void onResponse(Bitmap response) {
        // The bitmap is cached even when no batch is waiting for it.
        imageLoader.mCache.putBitmap(cacheKey, response);
        // Take the in-flight entry for this key
        ImageLoader.BatchedImageRequest container = imageLoader.mInFlightRequests.remove(cacheKey);
        // A null means nothing is pending for this key, so only the cache changes.
        if (container != null) {
            container.mResponseBitmap = response;

            imageLoader.batchResponse(cacheKey, container);
        }
    }
}
