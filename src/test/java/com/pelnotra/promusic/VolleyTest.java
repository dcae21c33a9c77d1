/*
 * Checks the app's image-cache glue against Volley's ImageLoader. CachePutTask must hand its
 * request to the dispatcher's network queue, and BitmapResponseListener and ImageErrorListener
 * must deliver a result to whatever waits on its key. waitOn registers a BatchedImageRequest in
 * the loader's in-flight map, with a listener that records into delivered or failed. The cache is
 * a plain map fed through the loader's ImageCache, so every effect can be read back directly.
 */
package com.pelnotra.promusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.mopub.volley.CacheDispatcher;
import com.mopub.volley.Request;
import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import app.cache.task.CachePutTask;
import app.image.loader.BitmapResponseListener;
import app.image.loader.ImageErrorListener;

@RunWith(RobolectricTestRunner.class)
public class VolleyTest {

    public final Map<String, Bitmap> cache = new HashMap<>();
    /**
     * cache::put fits ImageCache.putBitmap's (key, bitmap) shape, so every cached bitmap lands in
     * the map.
     */
    public final ImageLoader loader = new ImageLoader(cache::put);
    public Bitmap delivered;
    public VolleyError failed;

    public ImageLoader.BatchedImageRequest waitOn(String key) {
        ImageLoader.BatchedImageRequest container = new ImageLoader.BatchedImageRequest(new Request<>(key), new ImageLoader.ImageListener() {
            @Override
            public void onResponse(Bitmap bitmap) {
                delivered = bitmap;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                failed = error;
            }
        });
        // Registering the container as in flight gives the listeners under test a waiter to
        // deliver to for this key.
        loader.mInFlightRequests.put(key, container);
        return container;
    }

    @Test
    public void cachePutTaskQueuesTheRequestForTheNetwork() {
        CacheDispatcher dispatcher = new CacheDispatcher(new LinkedBlockingQueue<>());
        Request<Bitmap> request = new Request<>("http://localhost/a.png");
        new CachePutTask(dispatcher, request).run();
        // peek leaves the queue unchanged, and assertSame requires the very request object that
        // was passed in.
        assertSame(request, dispatcher.mNetworkQueue.peek());
    }

    @Test
    public void aBitmapIsCachedAndDeliveredToWhatWaitsOnItsKey() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        waitOn("a");
        new BitmapResponseListener(loader, "a").onResponse(bitmap);
        // Delivery runs on the main looper, so delivered is only checked after idle.
        MusicHost.idle();
        assertSame(bitmap, cache.get("a"));
        assertSame(bitmap, delivered);
        // Delivering also removes the key from the in-flight map.
        assertEquals(0, loader.mInFlightRequests.size());

        // Key b has no waiter, but the bitmap must still be cached and the missing in-flight entry
        // must not throw.
        new BitmapResponseListener(loader, "b").onResponse(bitmap);
        assertSame(bitmap, cache.get("b"));
    }

    @Test
    public void anErrorIsDeliveredAndNothingCached() {
        waitOn("a");
        VolleyError error = new VolleyError("gone");
        new ImageErrorListener(loader, "a").onErrorResponse(error);
        MusicHost.idle();
        assertSame(error, failed);
        assertNull(delivered);
        // An error must leave the bitmap undelivered and the cache empty.
        assertEquals(0, cache.size());
    }
}
