/*
 * Pairs a fixed-size pool of daemon worker threads with one HttpClient. Call.enqueue runs its work
 * on getExecutor(), and both execute paths send through getHttpClient(). create builds a dedicated
 * client. getDefault lazily builds one process-wide client with four threads named "TAFRequest-n".
 */
package rpc;

import android.content.Context;

import http.HttpClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A pool of worker threads (named after the owner) on which enqueued calls run, plus the HTTP
 * client they send with.
 */
public final class RequestClient {

    /**
     * volatile for the double-checked locking in getDefault.
     */
    private static volatile RequestClient defaultClient;

    private final Context context;
    private final String name;
    private final ExecutorService executor;
    private final HttpClient httpClient;

    private RequestClient(Context context, int threads, String name) {
        this.context = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
        // At least one thread, so 0 or a negative count becomes 1.
        final int size = Math.max(1, threads);
        final AtomicInteger count = new AtomicInteger();
        // Core size equals max size and the queue is unbounded, so extra calls wait in the queue
        // instead of being rejected or starting more threads.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // Threads are numbered per client, giving names such as "TAFRequest-1" and
                // "TAFRequest-2".
                Thread t = new Thread(r, RequestClient.this.name + "-" + count.incrementAndGet());
                // Daemon threads do not keep the process alive on their own.
                t.setDaemon(true);
                return t;
            }
        });
        // Even core threads end after 30 seconds idle, so an idle client holds no threads.
        pool.allowCoreThreadTimeOut(true);
        this.executor = pool;
        this.httpClient = HttpClient.create();
        // Redirects are followed and responses are never cached.
        this.httpClient.setFollowRedirects(true);
        this.httpClient.setUseCache(false);
    }

    public static RequestClient create(Context context, int threads, String name) {
        return new RequestClient(context, threads, name);
    }

    /**
     * Only the first caller's context is used. Later contexts are ignored once the default exists.
     */
    static RequestClient getDefault(Context context) {
        if (defaultClient == null) {
            synchronized (RequestClient.class) {
                if (defaultClient == null) {
                    defaultClient = new RequestClient(context, 4, "TAFRequest");
                }
            }
        }
        return defaultClient;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    ExecutorService getExecutor() {
        return executor;
    }

    HttpClient getHttpClient() {
        return httpClient;
    }
}
