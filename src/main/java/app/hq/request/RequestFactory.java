/*
 * Turns a request type and a quote input into a MarketRequest by picking the RequestBuilder method
 * for that type. For several types it first rewrites the input's id and name pairs or picks
 * between two builders based on the input. Types above 999 get a bare request with no payload, and
 * any other unmatched type throws. The two helpers build through create and then overwrite the id
 * or set the tag.
 */
package app.hq.request;

import app.hq.protocol.ProtocolMapper;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;

import android.content.Context;
import android.text.TextUtils;

public final class RequestFactory {

    /**
     * Only reqType 6 is checked, and it needs an input with at least one id. Every other type
     * passes, including those with a null input.
     */
    public static boolean hasRequiredInput(MarketRequest request) {
        if (request.reqType == 6) {
            if (request.input == null || request.input.getIdCount() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * This is a chain of reqType tests. Types whose branch reads or rewrites the input require a
     * non-null input, and the rewrites change the caller's StockQuoteData in place before the
     * builder sees it.
     */
    public static MarketRequest create(Context context, int reqType, StockQuoteData input, QuoteCallback callback) {
        if (reqType == 2) {
            return RequestBuilder.buildRegStatusRequest(context, input, callback);

        } else if (reqType == 3) {
            return RequestBuilder.buildStockBaseInfoRequest(context, input, callback);

        } else if (reqType == 4) {
            // Type 4 derives one security type from the first code and first id. When the first
            // code has no product code, the pairs become a single pair of that type and the first
            // name, and index codes go to the custom-type builder while others go to the simple
            // builder. Otherwise the single pair uses the product code and the block-stocks
            // builder.
            int type = ProtocolMapper.mapSecurityType(input.getFirstCode(), input.getId(0));
            String blockCode = ProtocolMapper.getProductCode(input.getFirstCode());
            if (TextUtils.isEmpty(blockCode)) {
                input.clearPairs();
                input.addPair(type, input.getNameAt(0));
                if (ProtocolMapper.isIndexCode(input.getFirstCode())) {
                    return RequestBuilder.buildCustomTypeStockRequest(context, input, callback);
                } else {
                    return RequestBuilder.buildType2StockSimpleRequest(context, input, callback);
                }
            } else {
                input.clearPairs();
                input.addPair(type, blockCode);
                return RequestBuilder.buildBlockStocksRequest(context, input, callback);
            }

        } else if (reqType == 44) {
            return RequestBuilder.buildCustomTypeStockRequest(context, input, callback);

        } else if (reqType == 5) {
            // For type 5, an index symbol as the first name is converted to a code and sent to the
            // simple builder. Any other name is sent to the block-stocks builder.
            if (ProtocolMapper.isIndexSymbol(input.getNameAt(0))) {
                input.setCode(ProtocolMapper.symbolToCode(input.getNameAt(0)));
                return RequestBuilder.buildType2StockSimpleRequest(context, input, callback);
            } else {
                return RequestBuilder.buildBlockStocksRequest(context, input, callback);
            }

        } else if (reqType == 23) {
            return RequestBuilder.buildStockToBlockRequest(context, input, callback);

        } else if (reqType == 6) {
            return RequestBuilder.buildStockHqRequest(context, input, callback);

        } else if (reqType == 7) {
            return RequestBuilder.buildTickDataRequest(context, input, callback);

        } else if (reqType == 8) {
            return RequestBuilder.buildTransDataRequest(context, input, callback);

        } else if (reqType == 9) {
            // For type 9, a positive span goes to the same historical-minute builder as type 11,
            // while a span of zero or less goes to the real-time builder.
            if (input.getSpan() > 0) {
                return RequestBuilder.buildHisMinuteRequest(context, input, callback);
            } else {
                return RequestBuilder.buildRtMinDataRequest(context, input, callback);
            }

        } else if (reqType == 10) {
            return RequestBuilder.buildHisMinBatchRequest(context, input, callback);
        } else if (reqType == 11) {
            return RequestBuilder.buildHisMinuteRequest(context, input, callback);

        } else if (reqType == 12) {
            return RequestBuilder.buildKLineDataRequest(context, input, callback);

        } else if (reqType == 60) {
            return RequestBuilder.buildQxInfoRequest(context, input, callback);

        } else if (reqType == 13) {
            return RequestBuilder.buildStockHqByTypeRequest(context, input, callback);

        } else if (reqType == 14) {
            return RequestBuilder.buildMoneyFlowRankRequest(context, input, callback);

        } else if (reqType == 63) {
            return RequestBuilder.buildSouthMoneyFlowRequest(context, input, callback);

        } else if (reqType == 67) {
            return RequestBuilder.buildSnFundDataRequest(context, input, callback);
        } else if (reqType == 68) {
            return RequestBuilder.buildSnNetDataRequest(context, input, callback);
        } else if (reqType == 69) {
            return RequestBuilder.buildHisSnNetDataRequest(context, input, callback);


        } else if (reqType == 15) {
            return RequestBuilder.buildOrderQueueRequest(context, input, callback);
        } else if (reqType == 16) {
            return RequestBuilder.buildPriceOrderRequest(context, input, callback);

        } else if (reqType == 17) {
            // Types 17, 19, 22, 32, 41, 42, 43, 51, 57, 59 and 65 call setSource(true, null) on
            // the input before building; the other types leave it as is.
            input.setSource(true, null);
            return RequestBuilder.buildDxjlByDateRequest(context, input, callback);
        } else if (reqType == 18) {
            return RequestBuilder.buildStockDdzRequest(context, input, callback);
        } else if (reqType == 19) {
            input.setSource(true, null);
            return RequestBuilder.buildIndexByIntervalRequest(context, input, callback);
        } else if (reqType == 22) {
            input.setSource(true, null);
            return RequestBuilder.buildIndexByDateQueryRequest(context, input, callback);

        } else if (reqType == 20) {
            return RequestBuilder.buildBrokerQueueRequest(context, input, callback);

        } else if (reqType == 21) {
            return RequestBuilder.buildStockAhListRequest(context, input, callback);
        } else if (reqType == 24) {
            return RequestBuilder.buildStockAhRequest(context, input, callback);
        }  else if (reqType == 62) {
            return RequestBuilder.buildStockAhCodeRequest(context, input, callback);

        } else if (reqType == 26) {
            return RequestBuilder.buildOptStockHqRequest(context, input, callback);

        } else if (reqType == 27) {
            return RequestBuilder.buildHkWarrantRequest(context, input, callback);

        } else if (reqType == 28) {
            return RequestBuilder.buildMfRankSimRequest(context, input, callback);

        } else if (reqType == 29) {
            return RequestBuilder.buildWarrantHkRequest(context, input, callback);

        } else if (reqType == 32) {
            input.setSource(true, null);
            return RequestBuilder.buildStockFactorRequest(context, input, callback);

        } else if (reqType == 41) {
            input.setSource(true, null);
            return RequestBuilder.buildIndexByDateRequest(context, input, callback);
        } else if (reqType == 42) {
            input.setSource(true, null);
            return RequestBuilder.buildLeadBlockRequest(context, input, callback);
        } else if (reqType == 43) {
            input.setSource(true, null);
            return RequestBuilder.buildBlockChangesRequest(context, input, callback);


        } else if (reqType == 45) {
            // For type 45, a non-empty first name is sent to the same batch builder as type 46. An
            // empty name or an empty list is sent to the rank builder.
            if (input.getNames().size() > 0 && !TextUtils.isEmpty(input.getNameAt(0))) {
                return RequestBuilder.buildStockDdeBatchRequest(context, input, callback);
            } else {
                return RequestBuilder.buildDdeRankRequest(context, input, callback);
            }
        } else if (reqType == 46) {
            return RequestBuilder.buildStockDdeBatchRequest(context, input, callback);

        } else if (reqType == 47) {
            // Types 47, 73 and 48 are among MarketRequest's batch types and get their own builders
            // here.
            return RequestBuilder.buildIndexDataRequest(context, input, callback);
        } else if (reqType == 73) {
            return RequestBuilder.buildRegIndexExRequest(context, input, callback);
        } else if (reqType == 48) {
            return RequestBuilder.buildRegStockIndexRequest(context, input, callback);


        } else if (reqType == 50) {
            return RequestBuilder.buildVolPriceRequest(context, input, callback);

        } else if (reqType == 51) {
            input.setSource(true, null);
            return RequestBuilder.buildChipRequest(context, input, callback);

        } else if (reqType == 53) {
            return RequestBuilder.buildOptStockRequest(context, input, callback);

        } else if (reqType == 52) {
            return RequestBuilder.buildOptionBaseInfoRequest(context, input, callback);

        } else if (reqType == 54) {
            return RequestBuilder.buildOptionUnderlyingDictRequest(context, input, callback);

        } else if (reqType == 55) {
            return RequestBuilder.buildFxDataRequest(context, input, callback);

        } else if (reqType == 56) {
            return RequestBuilder.buildYyDataRequest(context, input, callback);

        } else if (reqType == 57) {
            input.setSource(true, null);
            return RequestBuilder.buildLatestDataRequest(context, input, callback);

        } else if (reqType == 58) {
            return RequestBuilder.buildDxjlRequest(context, input, callback);

        } else if (reqType == 59) {
            input.setSource(true, null);
            return RequestBuilder.buildHqSnapRequest(context, input, callback);

        } else if (reqType == 61) {
            return RequestBuilder.buildRtMinAuctionRequest(context, input, callback);
        } else if (reqType == 64) {
            return RequestBuilder.buildMarketCloseRequest(context, input, callback);
        } else if (reqType == 65) {
            input.setSource(true, null);
            return RequestBuilder.buildAnomalyBroadcastRequest(context, input, callback);
        } else if (reqType == 70) {
            return RequestBuilder.buildZdFenbuRequest(context, input, callback);
        } else if (reqType == 71) {
            return RequestBuilder.buildCurrencyInfoRequest(context, input, callback);

        } else if (reqType == 66) {
            return RequestBuilder.buildJpjlRequest(context, input, callback);

        } else if (reqType == 72) {
            return RequestBuilder.buildZfyComRequest(context, input, callback);
        } else if (reqType == 74) {
            return RequestBuilder.buildRangeStatsRequest(context, input, callback);
        } else if (reqType == 75) {
            return RequestBuilder.buildIndexListRequest(context, input, callback);
        } else if (reqType == 76) {
            return RequestBuilder.buildIndexIconRequest(context, input, callback);
        } else if (reqType == 77) {
            return RequestBuilder.buildDrawLineConfigRequest(context, input, callback);
        } else if (reqType == 78) {
            return RequestBuilder.buildCwDataRequest(context, input, callback);
        } else if (reqType == 79) {
            return RequestBuilder.buildRegPoolRequest(context, input, callback);
        } else if (reqType > 999) {
            // Types above 999 bypass the builders, so the request carries no response holder and
            // no encoded payload, only the type, input and callback.
            return new MarketRequest(reqType, null, null, input, callback);
        }

        // Values with no branch, such as 1 or 25, end here.
        throw new IllegalArgumentException("reqType mismatch, reqType=" + reqType);
    }

    /**
     * The constructor has already advanced the shared counter before the id is overwritten. The
     * dispatcher keys pending groups by requestId, so the chosen id becomes that group's key.
     */
    static MarketRequest createWithId(Context context, int reqId, int reqType, StockQuoteData input, QuoteCallback callback) {
        MarketRequest request = create(context, reqType, input, callback);
        request.requestId = reqId;
        return request;
    }

    /**
     * The tag is only stored on the request, and toString does not print it.
     */
    static MarketRequest createWithTag(Context context, Object tag, int reqType, StockQuoteData input, QuoteCallback callback) {
        MarketRequest request = create(context, reqType, input, callback);
        request.tag = tag;
        return request;
    }
}
