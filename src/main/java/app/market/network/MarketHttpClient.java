/*
 * Sends market requests over HTTP through one process-wide RequestClient and reports each outcome
 * to a Callback. The static send sets the channel id when one is known and enqueues the request.
 * When a result arrives, it looks at the packet's command: for 103 and 101 it decompresses the
 * payload and parses it again. Only then does it report success or error. An instance binds a
 * Context and a Callback, so MarketNetworkClient can fall back to HTTP through sendWithCallback.
 */
package app.market.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import hqsetting.ChannelInfo;
import compress.CompressUtil;
import app.hq.protocol.Lz4Util;
import app.hq.protocol.MarketLogger;
import app.hq.request.MarketRequest;
import rpc.Call;
import rpc.RequestClient;
import rpc.Response;
import rpc.ResponseCallback;

import com.velrodor.taf.wup.WupPacket;

public final class MarketHttpClient {
    @SuppressLint("StaticFieldLeak")
    private static RequestClient httpClient;
    private final Callback callback;
    private final Context context;

    MarketHttpClient(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Uses double-checked locking, so concurrent first calls create only one client. Later calls
     * ignore their context argument and return the existing client.
     */
    private static RequestClient getHttpClient(Context context) {
        if (httpClient == null) {
            synchronized (MarketHttpClient.class) {
                if (httpClient == null) {
                    httpClient = RequestClient.create(context, 3, "UPMarketHttpNetwork");
                }
            }
        }
        return httpClient;
    }

    public interface Callback {
        void onError(MarketRequest request, int type, Throwable t);

        void onSuccess(MarketRequest request, Response response, boolean friendly);
    }

    public static void send(Context context, final MarketRequest request, final Callback callback) {
        String channel = ChannelInfo.getChannelId(context);
        // A null or empty channel leaves whatever channel the request already carries.
        if (!TextUtils.isEmpty(channel)) {
            request.response.setChannel(channel);
        }
        request.response.client(getHttpClient(context)).enqueue(new ResponseCallback() {
            @Override
            public void onResult(Call response, Response r) {
                WupPacket wup = r.packet;
                if (wup != null) {
                    try {
                        // 103 and 101 mark payloads that must be decoded before parsing
                        if (wup.getCommand() == 103) {
                            // Command 103 uses CompressUtil, while 101 uses LZ4. Either way the
                            // decoded bytes are set on the packet before parseResponse builds a
                            // new Response.
                            byte[] decodedData = CompressUtil.decompress(wup.getData());
                            wup.setDecoded(decodedData);
                            r = Response.create(request.response.parseResponse(wup), wup);
                        }  else if (wup.getCommand() == 101) {
                            byte[] decodedData = Lz4Util.decompress(wup.getData());
                            wup.setDecoded(decodedData);
                            r = Response.create(request.response.parseResponse(wup), wup);
                        }
                    } catch (Throwable e) {
                        MarketLogger.logInfo(context, "UPMarketHttpNetwork", e.getMessage());
                    }
                }
                if (callback != null) {
                    // Every non-success result goes out as error type -3 with the response's
                    // error. The friendly flag is always false on this path.
                    if (r.isSuccess()) {
                        callback.onSuccess(request, r, false);
                    } else {
                        callback.onError(request, -3, r.error);
                    }
                }
            }
        });
    }

    void sendWithCallback(MarketRequest request) {
        MarketHttpClient.send(context, request, callback);
    }
}
