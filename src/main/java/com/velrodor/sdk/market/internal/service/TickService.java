/*
 * Keeps each followed market's polling expiry in AddressCache in step with that market's trading
 * clock. setParam adds a market to the shared set and, while the service is running (state 1) or
 * retrying (state 3), queues a request for it at once; start sets state 1 and queues one request
 * per market. Each request asks PeriodManager for the market status. A usable answer comes back as
 * WHAT_RESULT, is applied, and schedules the next request a minute later while state is 1. A
 * failed answer moves the service to state 3 and retries after a minute, and the next applied
 * status returns it to 1.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import app.hq.request.AddressCache;
import app.hq.request.PeriodManager;
import app.quote.api.Marker;
import app.quote.model.MarketDataResult;
import app.quote.model.StockQuoteData;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * 行情时钟服务: follows the market clock of every market a refresh period was asked for. While a
 * market trades its expiry stays unset, so callers poll at their own period; while it is closed
 * the expiry is the time left until its next session opens, so polling waits until then. A new
 * market date bumps the market's version, which drops the cached static data.
 */
public class TickService extends BaseService {
    /**
     * Message codes: WHAT_REQUEST carries the market in arg1; WHAT_RESULT carries the market in
     * arg1 and the Marker in obj.
     */
    private static final int WHAT_REQUEST = 0x00;
    private static final int WHAT_RESULT = 0x01;
    /**
     * The market clock is read again every minute.
     */
    private static final long INTERVAL = 60000L;

    /**
     * Guarded by its own monitor both when a market is added and when start iterates the set.
     */
    private final Set<Integer> markets = new HashSet<>();

    public TickService(Context context, Looper looper) {
        super(context, looper);
    }

    /**
     * Starts following the market; a market already followed is left as it is.
     */
    public void setParam(int market) {
        synchronized (markets) {
            if (!markets.add(market)) {
                return;
            }
        }
        // In any other state the new market is queued only by the next start.
        if (state == 1 || state == 3) {
            handler.obtainMessage(WHAT_REQUEST, market, 0).sendToTarget();
        }
    }

    @Override
    public void start() {
        state = 1;
        synchronized (markets) {
            for (int market : markets) {
                handler.obtainMessage(WHAT_REQUEST, market, 0).sendToTarget();
            }
        }
    }

    @Override
    public void onResume() {
        // Dropping queued requests first keeps start from running a second polling loop for each
        // market beside the delayed one already waiting.
        handler.removeMessages(WHAT_REQUEST);
        start();
    }

    @Override
    public void onPause() {
        // Clearing queued requests and the state ends the loop: a result still in flight is
        // applied, but nothing is rescheduled because state is no longer 1, and a failed answer no
        // longer retries.
        handler.removeMessages(WHAT_REQUEST);
        state = 0;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_REQUEST: {
                requestStatus(msg.arg1);
                break;
            }
            case WHAT_RESULT: {
                applyStatus(msg.arg1, (Marker) msg.obj);
                // Only the running state reschedules; applyStatus has already turned a retrying 3
                // back into 1, so a recovered market resumes the one-minute cadence.
                if (state == 1) {
                    handler.sendMessageDelayed(handler.obtainMessage(WHAT_REQUEST, msg.arg1, 0), INTERVAL);
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    private void requestStatus(final int market) {
        StockQuoteData data = new StockQuoteData(market, "");
        data.setSource(true, null);
        // Only an answer in default mode that carries money info counts as a result; anything else
        // takes the failure branch.
        PeriodManager.queryData(context, 2, data, (MarketDataResult result) -> {
            if (result.isDefaultMode() && result.getMoneyInfo() != null) {
                handler.obtainMessage(WHAT_RESULT, market, 0, result.getMoneyInfo()).sendToTarget();
            } else if (state == 1 || state == 3) {
                state = 3;
                handler.sendMessageDelayed(handler.obtainMessage(WHAT_REQUEST, market, 0), INTERVAL);
            }
        });
    }

    private void applyStatus(int market, Marker status) {
        Calendar now = Calendar.getInstance();
        // A positive position is used as the clock in epoch milliseconds; otherwise the device
        // clock is kept.
        if (status.position > 0) {
            now.setTimeInMillis(status.position);
        }
        // Packs the date as year*10000 + month*100 + day; Calendar months start at 0, hence the
        // +1, so month index 2 and day 5 add 305.
        int date = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        AddressCache.updateVersion(market, date);

        // Minutes since midnight, 0 to 1439, the same scale the session bounds are folded to.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        short[][] sessions = PeriodManager.getPeriod(context, market, null, 0, 0);
        long wait = minutesToNextSession(sessions, minute);
        // Expiry is 0 while open; when closed it is the wait less the seconds already past in the
        // current minute, e.g. 90 minutes at hh:mm:20 gives 5400000 - 20000 = 5380000 ms.
        AddressCache.setExpireTime(market, wait <= 0 ? 0 : wait * 60000L - now.get(Calendar.SECOND) * 1000L);
        // A status that was applied ends a retry phase.
        if (state == 3) {
            state = 1;
        }
    }

    /**
     * 0 while a session is open; otherwise the minutes until the next session starts, today or on
     * the next day.
     */
    static long minutesToNextSession(short[][] sessions, int minute) {
        // No session table means no known closing, so the market is treated as open.
        if (sessions == null || sessions.length == 0) {
            return 0;
        }
        long next = Long.MAX_VALUE;
        for (short[] session : sessions) {
            // Bounds are folded into one day, so a bound of 1440 or more wraps to the early hours.
            int start = session[0] % 1440;
            int end = session[1] % 1440;
            // A session whose start is after its end spans midnight: 1260 to 150 is open at minute
            // 1300 and at minute 100.
            boolean open = start <= end ? (minute >= start && minute <= end) : (minute >= start || minute <= end);
            if (open) {
                return 0;
            }
            // A start already passed today counts from tomorrow: at minute 900 a start of 570 is
            // 570 + 1440 - 900 = 1110 minutes away.
            long wait = start > minute ? start - minute : start + 1440 - minute;
            next = Math.min(next, wait);
        }
        return next;
    }
}
