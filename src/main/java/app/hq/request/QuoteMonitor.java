/*
 * Merges per-page quote subscriptions into one push request and fans the results back out to each
 * page. subscribe and unsubscribe only post messages to a main-looper handler, so changes to the
 * monitors map happen on the main thread. Each change schedules a delayed refresh that rebuilds
 * the combined subscription and sends it through PushManager under request id 1000, or cancels
 * that request when no monitor is left. pushListener filters each pushed board list down to the
 * pairs each monitor subscribed to.
 */
package app.hq.request;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import app.hq.protocol.MarketLogger;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.util3.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 数据监听管理。
 */
public class QuoteMonitor implements Handler.Callback {
    private static QuoteMonitor instance;
    private final Application appContext;
    private final PushManager scheduler;
    private final Handler handler;
    /**
     * Keyed by page string. A new monitor with the same key replaces the old one.
     */
    private Map<String, Monitor> monitors = new HashMap<>();
    private final QuoteCallback pushListener = new QuoteCallback() {
        @Override
        public void onResult(MarketDataResult marketDataResult) {
            if (!monitors.isEmpty()) {
                // Iterates over a copy, so changes to the map during a callback do not disturb the
                // loop.
                for (Monitor monitor : new ArrayList<>(monitors.values())) {
                    List<Session2> matches = new ArrayList<>();
                    if (marketDataResult.getBoardList() != null) {
                        Iterator<Session2> it = marketDataResult.getBoardList().iterator();
                        while (it.hasNext()) {
                            Session2 next = it.next();
                            if (monitor.subscription.containsPair(next.setCode, next.code)) {
                                matches.add(next);
                            }
                        }
                    }
                    // Listeners get a new result holding only their own matches, and are skipped
                    // when nothing matched.
                    if (monitor.listener != null && !matches.isEmpty()) {
                        MarketDataResult matched = new MarketDataResult(marketDataResult.context);
                        matched.setBoardList(matches);
                        monitor.listener.onResult(matched);
                        // The result is still delivered to a monitor whose activity is destroyed.
                        // The toast and log only flag that it was never unsubscribed.
                        if (Messenger.isSdkReady() && monitor.activity != null && monitor.activity.isDestroyed()) {
                            String warning = "stockHq Monitor\u672a\u5173\u95ed!:" + monitor.activity;
                            Toast.makeText(monitor.activity, warning, Toast.LENGTH_SHORT).show();
                            MarketLogger.logError(monitor.activity, "[DEBUG]", warning);
                        }
                    }
                }
            }
        }
    };

    private QuoteMonitor(Context context) {
        appContext = AppUtils.getApplication(context);
        scheduler = new PushManager(AppUtils.getApplication(context));
        handler = new Handler(Looper.getMainLooper(), this);
    }

    private void scheduleRefresh() {
        // Removing the pending refresh before re-posting coalesces bursts. For example, three
        // subscribes within 100 ms lead to a single request.
        handler.removeMessages(3);
        Message message = handler.obtainMessage(3);
        handler.sendMessageDelayed(message, 100L);
    }

    private StockQuoteData buildSubscription() {
        StockQuoteData data;
        if (monitors.isEmpty()) {
            return null;
        }
        StockQuoteData stockQuoteData = new StockQuoteData();
        // Kind starts at 2 and drops to the lowest kind among monitors. For example, monitors of
        // kind 2 and 1 give kind 1.
        stockQuoteData.setKind((byte) 2);
        for (Monitor monitor : monitors.values()) {
            if (monitor.subscription.getKind() < stockQuoteData.getKind()) {
                stockQuoteData.setKind(monitor.subscription.getKind());
            }
            int i = 0;
            while (true) {
                data = monitor.subscription;
                if (i >= data.getIdCount()) {
                    break;
                }
                // Pairs shared by several monitors are added only once.
                if (!stockQuoteData.containsPair(data.getId(i), monitor.subscription.getNameAt(i))) {
                    stockQuoteData.addPair(monitor.subscription.getId(i), monitor.subscription.getNameAt(i));
                }
                i++;
            }
        }
        return stockQuoteData;
    }

    public static QuoteMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (QuoteMonitor.class) {
                if (instance == null) {
                    instance = new QuoteMonitor(context);
                }
            }
        }
        return instance;
    }

    public void subscribe(String page, int what, StockQuoteData subscription, Context context, QuoteCallback listener) {
        // Only what == 6 is acted on in handleMessage. Any other value is dropped without
        // registering.
        Message message = handler.obtainMessage(0);
        message.arg1 = what;
        message.obj = new Monitor(page, subscription, context, listener);
        handler.sendMessage(message);
    }

    public void unsubscribeByPrefix(String page) {
        // Removes every monitor whose key starts with page, not only an exact match.
        Message message = handler.obtainMessage(2);
        message.obj = page;
        handler.sendMessage(message);
    }

    public void unsubscribe(String page) {
        Message message = handler.obtainMessage(1);
        message.obj = page;
        handler.sendMessage(message);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 0) {
            int what = message.arg1;
            Monitor monitor = (Monitor) message.obj;
            if (what == 6) {
                this.monitors.put(monitor.key, monitor);
                scheduleRefresh();
            }
        } else if (message.what == 1) {
            String page = (String) message.obj;
            // An unknown key causes no refresh.
            if (this.monitors.get(page) == null) {
                return true;
            }
            this.monitors.remove(page);
            scheduleRefresh();
        } else if (message.what == 2) {
            String prefix = (String) message.obj;
            // Keys are copied so entries can be removed from the map while iterating.
            HashSet keys = new HashSet(this.monitors.keySet());
            boolean removed = false;
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                if (key.startsWith(prefix)) {
                    this.monitors.remove(key);
                    removed = true;
                }
            }
            // A refresh is scheduled only when at least one key matched the prefix.
            if (removed) {
                scheduleRefresh();
            }
        } else if (message.what == 3) {
            StockQuoteData buildSubscription = buildSubscription();
            if (buildSubscription != null) {
                // The same id, 1000, is used for sending and cancelling, so each refresh replaces
                // or stops the single combined request.
                scheduler.sendRequestWithMode(1000, 6, buildSubscription, this.pushListener, 1);
            } else {
                scheduler.cancelRequestPair(1000);
            }
        }
        return true;
    }

    static final class Monitor {
        String key;
        StockQuoteData subscription;
        QuoteCallback listener;
        Activity activity;
        Monitor(String page, StockQuoteData subscription, Context context, QuoteCallback callback) {
            this.key = page;
            this.subscription = subscription;
            this.listener = callback;
            // The activity is kept only when the SDK is ready and the context is an Activity. It
            // is used only for the destroyed-activity warning.
            if (Messenger.isSdkReady() && (context instanceof Activity)) {
                this.activity = (Activity) context;
            }
        }
    }
}
