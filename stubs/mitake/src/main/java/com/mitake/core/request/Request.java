// Stand-in for the Mitake market SDK (com.mitake.core), which is not served from any public
// repository: only the members the app calls, with no server behind them.
package com.mitake.core.request;

import com.mitake.core.response.IResponseInfoCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the SDK requests. No Mitake server is reachable from this build, so every request
 * completes on the SDK thread with the empty reply its subclass builds.
 */
public abstract class Request {
    private static final ExecutorService SDK_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "mitake-sdk");
        thread.setDaemon(true);
        return thread;
    });

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected final void deliver(final IResponseInfoCallback callback, final Object reply) {
        if (callback == null) {
            return;
        }
        SDK_THREAD.execute(() -> callback.responseInfoCallback(reply));
    }
}
