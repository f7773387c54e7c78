/*
 * Describes one market-data request: its type, an optional response holder and encoded payload, a
 * clone of the caller's input, and the callback that receives its result. Each instance takes the
 * next id from a counter shared by all instances. The fields detailed, status, retried and tag
 * stay writable so that the code routing the request can mark or re-key it.
 */
package app.hq.request;

import rpc.Call;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.concurrent.atomic.AtomicInteger;

public final class MarketRequest {

    /**
     * incrementAndGet makes the first id 1 and keeps ids distinct even when requests are built on
     * several threads.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);

    public boolean detailed = false;
    public boolean retried = false;
    public int requestId = idCounter.incrementAndGet();
    public Object tag;

    public int status;

    public final int reqType;
    public final Call response;
    public final JceStruct jceData;
    public final StockQuoteData input;
    public final QuoteCallback callback;

    /**
     * Builds a bare request of type 0 with no payload, input or callback.
     */
    public MarketRequest(Call response) {
        this(0, response, null, null, null);
    }

    public MarketRequest(int reqType, Call response, JceStruct data, StockQuoteData input, QuoteCallback callback) {
        this.reqType = reqType;
        this.response = response;
        this.jceData = data;
        // A null input stays null, so hasPendingData and isPushRequest then return false and
        // toString prints wn=0.
        this.input = (input == null ? null : input.clone());
        this.callback = callback;
    }

    public boolean hasPendingData() {
        return (input != null && input.hasSource());
    }

    public boolean isBatchType() {
        return reqType == 47 ||
                reqType == 48 ||
                reqType == 49 ||
                reqType == 73 ||
                reqType == 75 ||
                reqType == 76 ||
                reqType == 77 ||
                reqType == 79;
    }

    public boolean isPushRequest() {
        // Only flag 1 counts as push. Flag 2, printed as CPush, does not, so the dispatcher
        // finishes such a request after one reply.
        return input != null && input.getFlag() == 1;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("reqId=").append(requestId);
        // The detailed form adds the type, the status, the response class name and each id_name
        // pair. The short form carries only the id, the wanted count and the push or MF markers.
        if (detailed) {
            builder.append(",").append(reqType)
                    .append(",")
                    .append("st=").append(status).append(",")
                    .append((response == null ? "" : response.getClass().getSimpleName()));
        }
        builder.append(",wn=").append((input != null ? input.getWantNum() : 0));

        if (reqType == 13) builder.append(" for MF");

        if (input != null) {
            if (input.getFlag() == 1) {
                builder.append(" Push");
            } else if (input.getFlag() == 2) {
                builder.append(" CPush");
            }

            if (reqType == 66) {
                builder.append(", input:").append(input.getName());
            }
            if (detailed) {
                int count = input.getIdCount();
                for (int i = 0; i < count; ++i) {
                    builder.append(",");
                    builder.append(input.getId(i)).append("_").append(input.getNameAt(i));
                }
            }
        }
        return builder.toString();
    }
}
