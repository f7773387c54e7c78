/*
 * Sends an index heartbeat request on a MarketSocket after a fixed delay, using what=1 messages on
 * a Handler bound to the given looper. start binds the socket and arms the timer, and scheduleNext
 * arms it again. Each arming fires once, because handleMessage never reschedules itself.
 */
package app.market.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.hq.request.MarketRequest;
import app.hq.request.RequestBuilder;

final class SocketHeartbeat implements android.os.Handler.Callback{
    private Handler handler;
    private MarketSocket socket;
    private final Context context;
    private final int interval;

    SocketHeartbeat(Context context, Looper looper, int intervalMillis) {
        this.context = context;
        handler = new Handler(looper, this);
        // A zero or negative interval falls back to 10 seconds.
        if (intervalMillis <= 0) {
            intervalMillis = 10000;
        }
        interval = intervalMillis;
    }

    void scheduleNext() {
        // Pending messages are removed first so at most one tick is queued. Repeated calls push
        // the tick back instead of stacking ticks.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, interval);
    }

    void start(MarketSocket socket) {
        this.socket = socket;
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, interval);
    }

    @Override
    public boolean handleMessage(Message msg) {
        MarketSocket socket = this.socket;
        // A heartbeat is sent only if the socket is connected and has pending requests; otherwise
        // the tick passes with nothing sent. Every message is reported as handled.
        if (socket != null && socket.isConnected() && socket.hasPendingRequests()) {
            MarketRequest request = RequestBuilder.buildIndexHeartRequest(context);
            socket.performRequest(request);
        }
        return true;
    }
}
