/*
 * Carries out one request-reply exchange with a servant. The private execute first resolves the
 * real servant name from the alias through TAFDataManager mappings. It then picks a URL in this
 * order: the address set on the call, the manager's specified address, then the best-matching
 * entry of the address list. Next it builds a WupPacket with a fresh request id, the timeout and
 * an optional channel context, and lets the subclass fill it. Finally it posts the packet over
 * HTTP, decodes the reply and hands it to parseResponse. The main Handler and the TAFDataManager
 * are created lazily once and shared by every call.
 */
package rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velrodor.taf.TAFDataManager;
import com.velrodor.taf.login.Address;
import com.velrodor.taf.wup.WupPacket;

import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One remote call to a TAF servant function over HTTP. The servant is named by its alias, which
 * the bundled config maps to the real servant name and to the HTTP addresses that serve it (the
 * login response replaces those addresses).
 *
 * <p>A subclass writes its argument into the request packet by overriding writeRequest, and reads
 * its result from the reply by overriding parseResponse.
 *
 * <p>execute() blocks; enqueue() runs the call on the client's worker threads and reports on the
 * main thread. Failures (no address, connection errors, timeouts, bad replies) come back as a
 * response carrying the error.
 */
public class Call<T> {

    /**
     * Used when timeout(int) is never called or is given a non-positive value.
     */
    public static final int DEFAULT_TIMEOUT = 10000;

    /** Address type of the HTTP entries in the TAF address list. */
    private static final int ADDRESS_TYPE_HTTP = 1;

    /**
     * Shared by all calls in the process, so every packet gets a distinct, increasing id.
     * incrementAndGet makes the first id 1.
     */
    private static final AtomicInteger REQUEST_ID = new AtomicInteger(0);
    /**
     * Both fields are volatile for the double-checked locking in getMainHandler and
     * getDataManager.
     */
    private static volatile Handler mainHandler;
    private static volatile TAFDataManager dataManager;

    protected final Context context;
    private final String servantName;
    private final String funcName;
    private int timeout = DEFAULT_TIMEOUT;
    private RequestClient client;
    private String channel;
    private String serverAddress;

    public Call(Context context, String servantName, String funcName) {
        // The application context is kept because it can reach the process-wide TAFDataManager and
        // the default RequestClient, which outlive this call.
        this.context = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.servantName = servantName;
        this.funcName = funcName;
    }

    public String getServantName() {
        return servantName;
    }

    public String getFuncName() {
        return funcName;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Zero or negative values are ignored and the previous timeout stays.
     */
    public Call<T> timeout(int timeout) {
        if (timeout > 0) {
            this.timeout = timeout;
        }
        return this;
    }

    /**
     * Left null, the call uses RequestClient.getDefault(context), chosen on each execute or
     * enqueue.
     */
    public Call<T> client(RequestClient client) {
        this.client = client;
        return this;
    }

    /**
     * The channel is sent in the packet context under the key "channel", and only when non-empty.
     */
    public Call<T> setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /** Sends this call to the given address instead of the one chosen from the address list. */
    public Call<T> setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
        return this;
    }

    /**
     * The default writes nothing, so the packet carries only the servant, function, request id,
     * timeout and channel.
     */
    public void writeRequest(WupPacket packet) {
    }

    /** Reads this call's result from a reply packet. */
    public T parseResponse(WupPacket packet) {
        // The default returns null, so without an override a successful call yields null data with
        // a null error.
        return null;
    }

    /** Runs the call on the calling thread and returns its outcome; never throws. */
    public Response<T> execute() {
        // The HTTP exchange runs on the caller's thread, so this must not be called on the main
        // thread.
        RequestClient c = client != null ? client : RequestClient.getDefault(context);
        return execute(c.getHttpClient());
    }

    /**
     * Runs the call on the client's worker threads and hands the outcome to the callback on the
     * main thread.
     */
    public void enqueue(final ResultCallback<T> callback) {
        final RequestClient c = client != null ? client : RequestClient.getDefault(context);
        // Both the exchange and the callback are queued, so enqueue returns at once.
        c.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = execute(c.getHttpClient());
                // With a null callback the call still runs and its result is dropped.
                if (callback != null) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(Call.this, response);
                        }
                    });
                }
            }
        });
    }

    private Response<T> execute(HttpClient httpClient) {
        WupPacket request;
        String url;
        try {
            // Resolution and packet building share one try, so any exception, including one from
            // writeRequest, becomes an error response.
            String servant = resolveServant();
            url = !TextUtils.isEmpty(serverAddress) ? toUrl(serverAddress) : resolveUrl(servant);
            if (url == null) {
                // The error names the alias, not the resolved servant.
                return Response.error(new IOException("No address for servant " + servantName));
            }
            request = new WupPacket(servant, funcName);
            request.setRequestId(REQUEST_ID.incrementAndGet());
            request.setTimeout(timeout);
            if (!TextUtils.isEmpty(channel)) {
                Map<String, String> ctx = new HashMap<>(2);
                ctx.put("channel", channel);
                request.setContext(ctx);
            }
            writeRequest(request);
        } catch (Throwable e) {
            return Response.error(e);
        }
        HttpResponse httpResponse = httpClient.execute(HttpRequest.post(url, request.encode(), timeout));
        if (!httpResponse.isSuccessful()) {
            Throwable error = httpResponse.getError();
            return Response.error(error != null ? error : new IOException("HTTP " + httpResponse.getCode() + " from " + url));
        }
        WupPacket reply = new WupPacket();
        try {
            reply.decode(httpResponse.getBody());
        } catch (Throwable e) {
            return Response.error(e);
        }
        // The packet is kept in the response so callers can inspect its command, while data stays
        // null.
        if (!reply.isDecoded()) {
            return new Response<>(null, new IOException("Compressed reply, command " + reply.getCommand()), reply);
        }
        try {
            // A parseResponse failure keeps the reply packet next to the error.
            return Response.create(parseResponse(reply), reply);
        } catch (Throwable e) {
            return new Response<>(null, e, reply);
        }
    }

    private String resolveServant() {
        TAFDataManager manager = getDataManager(context);
        if (manager != null) {
            // An alias with no mapping, or an empty mapping, falls back to the alias itself.
            String mapped = manager.getMappings().get(servantName);
            if (!TextUtils.isEmpty(mapped)) {
                return mapped;
            }
        }
        return servantName;
    }

    /**
     * The specified HTTP address when one is set, otherwise the HTTP address that lists this
     * servant (else one that lists no servants), lowest weight first.
     */
    private String resolveUrl(String servant) {
        TAFDataManager manager = getDataManager(context);
        if (manager == null) {
            return null;
        }
        // A specified HTTP address overrides the list and servant matching entirely.
        String specified = manager.getSpecifiedAddress(ADDRESS_TYPE_HTTP);
        if (!TextUtils.isEmpty(specified)) {
            return toUrl(specified);
        }
        List<Address> addresses = manager.getAddresses();
        Address best = null;
        int bestMatch = 0;
        if (addresses != null) {
            for (Address address : addresses) {
                if (address == null || TextUtils.isEmpty(address.address)) {
                    continue;
                }
                // Both the resolved name and the alias are scored and the higher score is taken,
                // so an entry listed under either name qualifies. A score of 0 skips the entry.
                int match = Math.max(address.match(ADDRESS_TYPE_HTTP, servant), address.match(ADDRESS_TYPE_HTTP, servantName));
                if (match == 0) {
                    continue;
                }
                // A higher match wins, ties go to the lower weight, and equal weights keep the
                // first entry seen. With A (match 2, weight 5), B (2, 3) and C (1, 0), B is
                // chosen.
                if (best == null || match > bestMatch || (match == bestMatch && address.weight() < best.weight())) {
                    best = address;
                    bestMatch = match;
                }
            }
        }
        // null makes execute return the "No address for servant" error.
        return best != null ? toUrl(best.address) : null;
    }

    private static String toUrl(String address) {
        String url = address.trim();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        return url;
    }

    private static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (Call.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    private static TAFDataManager getDataManager(Context context) {
        // The first non-null context builds the manager for the whole process. With a null context
        // and no manager yet, the result is null, so no URL is resolved.
        if (dataManager == null && context != null) {
            synchronized (Call.class) {
                if (dataManager == null) {
                    dataManager = new TAFDataManager(context);
                }
            }
        }
        return dataManager;
    }

    @Override
    public String toString() {
        // For example "Call{alias.func}" for a plain Call, using the alias rather than the
        // resolved servant.
        return getClass().getSimpleName() + "{" + servantName + "." + funcName + "}";
    }
}
