/*
 * Runnable that, when run, calls put with its stored request on the dispatcher's field x.
 */
package app.cache.async;

import com.mopub.volley.CacheDispatcher;
import com.mopub.volley.Request;

public final class CachePutTask implements Runnable {

    public final CacheDispatcher cacheDispatcher;
    public final Request request;

    public CachePutTask(final CacheDispatcher cacheDispatcher, 
                        final Request request) {
        this.cacheDispatcher = cacheDispatcher;
        this.request = request;
    }

    @Override 
    public void run() {
        try {
            this.cacheDispatcher.x.put(request);
        } catch (InterruptedException e) {
            // Re-setting the interrupt flag keeps the interruption that put reported visible to
            // code further up this thread, since run cannot rethrow a checked exception.
            Thread.currentThread().interrupt();
        }
    }
}
