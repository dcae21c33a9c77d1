// Stand-in for the Volley pieces the app reaches into through members the published jar keeps private.
package com.mopub.volley;

import java.util.concurrent.BlockingQueue;

/** Sends the requests the cache cannot answer on to the network. */
public class CacheDispatcher {
    /** The network queue. */
    public final BlockingQueue<Request> mNetworkQueue;

    /**
     * Takes only the network queue and runs no thread, unlike Volley's, which is a Thread reading
     * a cache queue.
     */
    public CacheDispatcher(BlockingQueue<Request> networkQueue) {
        this.mNetworkQueue = networkQueue;
    }
}
