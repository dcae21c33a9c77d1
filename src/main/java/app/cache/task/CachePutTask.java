/*
 * Hands one request from the cache dispatcher to its network queue when run. put can block, so if
 * the thread is interrupted while waiting, the request is not queued and the interrupt flag is set
 * again for the caller.
 */
package app.cache.task;

import com.mopub.volley.CacheDispatcher;
import com.mopub.volley.Request;

public class CachePutTask implements Runnable {

    public final Request mRequest;
    public final CacheDispatcher cacheDispatcher;

    public CachePutTask(CacheDispatcher cacheDispatcher, Request request) {
        this.cacheDispatcher = cacheDispatcher;
        this.mRequest = request;
    }

    @Override
    public void run() {
        try {
            cacheDispatcher.mNetworkQueue.put(mRequest);
        } catch (InterruptedException e) {
            // Restore the interrupted status
            Thread.currentThread().interrupt();
        }
    }
}
