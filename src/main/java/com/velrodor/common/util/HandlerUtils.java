/*
 * Schedules runnables on the main thread and keeps enough bookkeeping to cancel them later.
 * postDelayed wraps each runnable so that it removes itself from pendingTasks when it runs, which
 * leaves cancelAll only the tasks still waiting. postNamedDelayed posts a runnable under a name
 * and ignores further posts with that name. cancelNamed removes a named task from the handler and
 * from both collections.
 */
package com.velrodor.common.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandlerUtils {

    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static List<Runnable> pendingTasks = new ArrayList<>();

    /**
     * Maps names to posted runnables. A name stays here after its task has run, until cancelNamed
     * removes it.
     */
    private static Map<String, Runnable> namedTasks = new HashMap<String, Runnable>();

    /**
     * Removes every task posted via postDelayed and empties the list, keeping the list object itself.
     */
    public static void cancelAll() {
        if (pendingTasks != null && pendingTasks.size() > 0) {
            for (Runnable task : pendingTasks) {
                mainHandler.removeCallbacks(task);
            }
            pendingTasks.clear();
        }
    }

    public static void cancelNamed(String name) {
        Runnable task = namedTasks.get(name);
        if (task != null) {
            mainHandler.removeCallbacks(task);
            pendingTasks.remove(task);
            namedTasks.remove(name);
        }
    }

    public static void postDelayed(Runnable runnable, long delay) {
        final Runnable target = runnable;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // The wrapper leaves the list before the target runs.
                pendingTasks.remove(this);
                target.run();
            }
        };
        mainHandler.postDelayed(task, delay);
        pendingTasks.add(task);
        // Every wrapper is stored under the same fixed key, replacing the previous one, so
        // cancelNamed with that key reaches only the most recent postDelayed task.
        namedTasks.put("UPHandlerUtil", task);
    }

    public static void postNamedDelayed(String name, Runnable runnable, long delay) {
        if (namedTasks.containsKey(name)) {
            return;
        }
        // The runnable is posted unwrapped and never added to pendingTasks, so cancelAll does not
        // remove it.
        mainHandler.postDelayed(runnable, delay);
        namedTasks.put(name, runnable);
    }
}
