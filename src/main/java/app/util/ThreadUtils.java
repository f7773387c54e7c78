/*
 * Moves work between the main thread and AsyncTask's shared thread pool. A single Handler bound to
 * the main Looper delivers callbacks and main-thread runnables, and background work runs on the
 * pool, optionally after a delay that the main Handler times.
 */
package app.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import callback.ListCallback;

/**
 * 线程的帮助类。
 */
public final class ThreadUtils {

    /**
     * Created when the class loads and bound to the main Looper, whichever thread first touches
     * the class.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 使用主线程来回调 callback。
     *
     * @param callback 回调
     */
    public static <T> void postCallbackOnMain(final ListCallback<T> callback, final boolean success, final List<T> list) {
        // A null callback posts nothing.
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(success, list);
                }
            });
        }
    }

    public static void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
    }

    /**
     * The main Handler measures the delay; when it expires, the task is only handed to the pool,
     * so none of the task's own work runs on the main thread.
     */
    public static void runInBackgroundDelayed(final Runnable task, long delay) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
            }
        }, delay);
    }
}
