/*
 * Measures how fast each known quote server address answers a TCP connect and reports the
 * reachable ones sorted by connect time. startUpdate copies the cached list, probes every address
 * one by one on a single background thread and inserts each answer into sorted order. It then
 * posts the result to the main thread, where the listener gets the full list followed by the best
 * address. When auto update is on, that same main-thread step schedules the next run. The pending
 * run is the shared state that setAutoUpdate and startUpdate cancel.
 */
package app.hq.address;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.hq.request.AddressCache;
import app.quote.api.ServerInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Probes the known quote server addresses: each one is connected to once, the reachable ones are
 * reported fastest first. With auto update on, the probe repeats every ten minutes.
 */
public final class AddressManager {

    /**
     * Called on the main thread, list first and best address second, after each probe run.
     */
    public interface MarketAddressLoadListener {
        void onAddressLoaded(ServerInfo address);

        void onAddressListLoaded(List<ServerInfo> addresses);
    }

    /**
     * Connect timeout in milliseconds for each address, so an unreachable address can hold a run
     * for about 3 s.
     */
    private static final int CONNECT_TIMEOUT = 3000;
    private static final long UPDATE_INTERVAL = 10 * 60 * 1000L;

    private final Context context;
    private final MarketAddressLoadListener listener;
    /**
     * A single worker thread, so two overlapping startUpdate calls probe one after the other,
     * never in parallel.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable, so removeCallbacks can cancel exactly the pending repeat.
     */
    private final Runnable updater = this::startUpdate;
    private boolean autoUpdate = true;

    public AddressManager(Context context, MarketAddressLoadListener listener) {
        // Keeps the application context when there is one, so the long-lived handler and executor
        // do not hold a shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
        // Turning auto update off cancels the pending run. A run already in progress then sees
        // false and does not schedule another.
        if (!autoUpdate) {
            mainHandler.removeCallbacks(updater);
        }
    }

    public void startUpdate() {
        // Cancels a scheduled run first, so a manual call does not leave two repeats queued.
        mainHandler.removeCallbacks(updater);
        // Copies the cached addresses on the calling thread, so cache changes during probing do
        // not affect this run.
        final List<ServerInfo> addresses = new ArrayList<>(AddressCache.getAddresses(context));
        executor.execute(() -> {
            final List<ServerInfo> reachable = new ArrayList<>();
            final List<Long> costs = new ArrayList<>();
            for (ServerInfo address : addresses) {
                long cost = probe(address);
                if (cost >= 0) {
                    int i = 0;
                    // Walks past every cost that is lower or equal, so equal times keep their list
                    // order. For example, with costs [20, 50], a new cost of 50 goes to index 2.
                    while (i < costs.size() && costs.get(i) <= cost) {
                        i++;
                    }
                    costs.add(i, cost);
                    reachable.add(i, address);
                }
            }
            mainHandler.post(() -> {
                if (listener != null) {
                    // The listener gets a read-only view of the sorted list; it is empty when
                    // nothing answered.
                    listener.onAddressListLoaded(Collections.unmodifiableList(reachable));
                    // Null when no address was reachable.
                    listener.onAddressLoaded(reachable.isEmpty() ? null : reachable.get(0));
                }
                if (autoUpdate) {
                    // The next run is scheduled only after this one has reported, so runs never
                    // overlap and the ten-minute gap counts from the end of a run.
                    mainHandler.postDelayed(updater, UPDATE_INTERVAL);
                }
            });
        });
    }

    /**
     * Milliseconds a TCP connect took, or -1 when the address cannot be reached.
     */
    private static long probe(ServerInfo address) {
        if (address == null || address.ip == null || address.ip.isEmpty()) {
            // A missing or empty ip counts as unreachable without a connection attempt.
            return -1;
        }
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address.ip, address.port), CONNECT_TIMEOUT);
            // Elapsed nanoseconds divided by 1,000,000; for example, 12,500,000 ns gives 12 ms,
            // and a connect under 1 ms gives 0, which still counts as reachable.
            return (System.nanoTime() - start) / 1000000L;
        } catch (IOException e) {
            return -1;
        }
    }
}
