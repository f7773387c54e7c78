/*
 * Holds one outgoing market-data request: its type code, transport call, protocol body, parameters
 * and the callback that ResponseHandler later posts to. Each instance takes the next value of a
 * shared counter as its id. At most one of params and screenParams is set, depending on which
 * constructor ran.
 */
package app.garlazo;

import com.velrodor.taf.wup.jce.JceStruct;

import app.market.data.RequestParams;
import app.market.data.ResultCallback;
import rpc.Call;
import app.quote.model.StockQuoteData;

import java.util.concurrent.atomic.AtomicInteger;

public final class PendingRequest {

    /**
     * Both constructors share this counter, so ids across all requests in the process start at 1
     * and rise by one. incrementAndGet keeps them distinct under concurrent construction, and past
     * Integer.MAX_VALUE it wraps to negative values.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);

    // request type code, as dispatched by RequestDispatcher
    public final int type;
    public int requestId;
    public final Call transport;
    public final JceStruct request;
    public final StockQuoteData params;
    public final RequestParams screenParams;
    public final ResultCallback callback;
    public Object tag;

    public PendingRequest(int type, Call transport, JceStruct request, StockQuoteData params, ResultCallback callback) {
        this.requestId = idCounter.incrementAndGet();
        this.type = type;
        this.transport = transport;
        this.request = request;
        // Stores params.clone() instead of the caller's reference; a null params stays null.
        this.params = params == null ? null : params.clone();
        this.screenParams = null;
        this.callback = callback;
    }

    /**
     * Log text. The wanted number shown is params.getWantNum(), and it is 0 for RequestParams-based
     * requests.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("reqId=");
        sb.append(requestId);
        sb.append(", ");
        // transport must be non-null here, or getClass throws.
        sb.append(transport.getClass().getSimpleName());
        sb.append(" wantNum = ");
        sb.append(params != null ? params.getWantNum() : 0);
        if (params != null) {
            int count = params.getIdCount();
            for (int i = 0; i < count; i++) {
                sb.append(", setCode=");
                sb.append(params.getId(i));
                sb.append("->code=");
                sb.append(params.getNameAt(i));
            }
        }
        return sb.toString();
    }

    public PendingRequest(int type, Call transport, JceStruct request, RequestParams params, ResultCallback callback) {
        this.requestId = idCounter.incrementAndGet();
        this.type = type;
        this.transport = transport;
        this.request = request;
        this.params = null;
        this.screenParams = params;
        this.callback = callback;
    }
}
