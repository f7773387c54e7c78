/*
 * Routes market requests over two lazily created sockets or over HTTP, and passes every result to
 * one HqCallback. send uses HTTP when forced, in debug mode, or once failureCount reaches 6.
 * Otherwise batch-type requests go to the secondary socket and all others to the primary socket.
 * Socket problems come back through the SocketCallback methods, which resend over HTTP, and HTTP
 * results return through onSuccess and onError. failureCount is cleared by a socket connecting, by
 * a connectivity broadcast that finds the network up, or by startSocket.
 */
package app.market.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.TextUtils;

import app.hq.protocol.MarketLogger;
import app.hq.protocol.PacketCodec;
import app.hq.request.HqCallback;
import app.hq.request.MarketRequest;
import rpc.Call;
import rpc.Response;
import app.quote.api.ServerInfo;
import app.quote.model.Messenger;
import app.util3.NetworkUtils;

import com.velrodor.taf.protocol.HQSys.HQSysProtocol;
import com.velrodor.taf.wup.BasePacket;

import java.util.concurrent.atomic.AtomicInteger;

public final class MarketNetworkClient implements MarketSocket.SocketCallback, MarketHttpClient.Callback {
    private final HqCallback listener;
    private final int level;
    private final int stage;
    private final Context context;
    private final SocketHeartbeat heartbeat;
    private final MarketHttpClient httpClient;
    private MarketSocket primarySocket;
    private MarketSocket secondarySocket;
    /**
     * Incremented only by onRequestNotSent. It is set to 0 on connect, on a connectivity broadcast
     * or by startSocket, and set to 5 by send.
     */
    private final AtomicInteger failureCount = new AtomicInteger(0);
    /**
     * Counts only non-forced HTTP sends, debug-mode sends included; it is never reset.
     */
    private int sendCount = 0;
    private BroadcastReceiver networkReceiver = null;

    public MarketNetworkClient(Context context, HqCallback listener, Looper looper, int stage, int level) {
        this.context = context;
        this.listener = listener;
        this.stage = stage;
        this.level = level;
        httpClient = new MarketHttpClient(context, this);
        // The heartbeat runs every 30 seconds on the looper the caller supplies.
        heartbeat = new SocketHeartbeat(context, looper, 30000);
        // The receiver is registered here and removed only by releaseReceiver. The owner needs to
        // call that before discarding this client.
        registerNetworkReceiver(context);
    }

    private void registerNetworkReceiver(Context context) {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a broadcast that finds the network available clears the failure count. A
                // lost connection leaves the count unchanged.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    failureCount.set(0);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onSuccess(MarketRequest request, Response response, boolean friendly) {
        if (request != null) {
            // HTTP results from MarketHttpClient pass friendly as false, so they set retried to
            // true. The push path in this class passes true, which sets retried to false.
            request.retried = !friendly;
        }
        // A null or failed response becomes error type -3, the same type MarketHttpClient reports.
        if (response == null) {
            onError(request, -3, null);
        } else if (!response.isSuccess()) {
            onError(request, -3, response.error);
        } else {
            if (listener != null) {
                listener.onResponse(request, response);
            }
            // Only a successful, friendly, batch-type response pushes the next heartbeat back by
            // the full interval.
            if (friendly && request != null && request.isBatchType() && heartbeat != null) {
                heartbeat.scheduleNext();
            }
        }
    }

    @Override
    public void onError(MarketRequest request, int errorType, Throwable t) {
        if (listener != null) {
            listener.onError(request, errorType, t);
        }
    }

    @Override
    public void onRequestDropped(MarketRequest request) {
        MarketLogger.logInfo(context, "UPMarketNetworkClient", "socket send failed, send with HTTP !");
        this.httpClient.sendWithCallback(request);
    }

    @Override
    public void onRequestNotSent(MarketRequest request) {
        int fc = failureCount.incrementAndGet();
        MarketLogger.logInfo(context, "UPMarketNetworkClient", "socket connect failed, send with HTTP ! fc:" + fc);
        this.httpClient.sendWithCallback(request);
    }

    @Override
    public void onPushPacket(BasePacket packet) {
        Call<HQSysProtocol.UserLoginResult> call = new HQSysProtocol.UserLoginRequest(context, null, null);
        if (call.getFuncName().equals(packet.sFuncName)) {
            MarketRequest request = new MarketRequest(call);
            Response parse = PacketCodec.parseResponse(packet, 1);
            onSuccess(request, parse, true);
        }

    }

    @Override
    public void onConnected(MarketSocket socket) {
        failureCount.set(0);
        if (listener != null) {
            listener.onComplete();
        }
        if (heartbeat != null && secondarySocket != null && socket == secondarySocket) {
            heartbeat.start(socket);
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        return failureCount.get() < 6;
    }

    /**
     * Type 1 selects the secondary socket and any other value the primary. Returns null when that
     * socket has not been created yet.
     */
    public ServerInfo getSocketInfo(int type) {
        if (type == 1) {
            return secondarySocket != null ? secondarySocket.copyServer() : null;
        }
        return primarySocket != null ? primarySocket.copyServer() : null;
    }

    public void send(MarketRequest request, boolean forceHttp) {
        // With no device connectivity, the request fails at once with error type -2 and no
        // transport is tried.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            onError(request, -2, null);
            return;
        }
        int fc = failureCount.get();
        if (forceHttp || fc >= 6 || Messenger.isDebugMode()) {
            MarketLogger.logError(context, "UPMarketNetworkClient", "Send with HTTP, fc:" + fc);
            httpClient.sendWithCallback(request);
            // Forced HTTP sends do not count toward the periodic reset.
            if (!forceHttp) {
                sendCount++;
                // periodically let the socket be tried again
                if (sendCount % 50 == 0) {
                    // Example: with failureCount at 6, the 50th counted send sets it to 5, so the
                    // next send goes to a socket. One more onRequestNotSent brings the count back
                    // to 6.
                    failureCount.set(5);
                }
            }
        } else if (request.isBatchType()) {
            // The secondary socket is created on the first batch request, with a null token, and
            // started before performRequest is called on it.
            if (secondarySocket == null) {
                secondarySocket = new MarketSocket(context, 0, null, 1, 0, this);
                secondarySocket.start();
            }
            secondarySocket.performRequest(request);
        } else {
            if (primarySocket == null) {
                primarySocket = new MarketSocket(context, stage, null, 0, level, this);
                primarySocket.start();
            }
            primarySocket.performRequest(request);
        }
    }

    /**
     * Passes the request to sendRequestNow on the primary socket only.
     */
    public void sendRequestNow(MarketRequest request) {
        // If neither send nor startSocket has created the primary socket yet, the request is
        // dropped and no callback fires.
        if (primarySocket != null) {
            primarySocket.sendRequestNow(request);
        }
    }

    public void releaseReceiver() {
        // Clearing the field makes any later call do nothing, so the receiver is unregistered at
        // most once.
        if (networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    public void startSocket(String token) {
        MarketLogger.logError(context, "UPMarketNetworkClient", "startSocket.st:" + stage + ",l2:" + level);
        if (primarySocket != null) {
            // A token equal to the running socket's label keeps the existing socket and leaves
            // failureCount unchanged. TextUtils.equals also treats two nulls as equal.
            if (TextUtils.equals(token, primarySocket.getLabel())) {
                MarketLogger.logError(context, "UPMarketNetworkClient", "token same.");
                return;
            }
            MarketLogger.logError(context, "UPMarketNetworkClient", "token not same, socket will be switched !");
            // A different token stops the old socket, and the replacement is then created with the
            // new token and started.
            primarySocket.stop();
        }
        failureCount.set(0);
        primarySocket = new MarketSocket(context, stage, token, 0, level, this);
        primarySocket.start();
    }

    public void stopSocket() {
        // Only the primary socket is stopped and cleared; the secondary socket and the heartbeat
        // are untouched. A later non-batch send creates a new primary socket with a null token.
        if (primarySocket != null) {
            MarketLogger.logError(context, "UPMarketNetworkClient", "stopSocket - st:" + stage);
            primarySocket.stop();
            primarySocket = null;
        }
    }
}
