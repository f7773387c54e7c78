/*
 * Serves quote requests through a third-party quote SDK rather than a socket client of its own.
 * handleRequest checks support and posts message 1. On the worker thread, dispatch routes each
 * request by type to a request method that takes the first or all stock codes, sends an SDK
 * request and posts the converted MarketDataResult to the caller's callback on the main thread.
 * Push subscriptions are tracked by request id, so an unsubscribe drops only codes no other
 * request still uses, and unsubscribeAll tears them all down after a user change. Level-2 access
 * is switched by onUserChanged and by a kick-off broadcast, and the SDK is initialised once,
 * lazily.
 */
package com.velrodor.sdk.market.internal.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import app.hq.request.MarketRequest;
import app.hq.request.RequestDispatcher2;
import app.hq.request.SdkConfig;
import app.quote.model.MarketDataResult;
import app.quote.model.QuoteCallback;
import app.quote.model.StockQuoteData;
import app.hq.protocol.MarketLogger;
import app.hq.protocol.QuoteRequestUtils;
import app.hq.protocol.StockCodeUtils;

import com.mitake.core.AppInfo;
import com.mitake.core.QuoteItem;
import com.mitake.core.QuoteParams;
import com.mitake.core.bean.ChartProtocol;
import com.mitake.core.bean.ConvertibleDebtProtocol;
import com.mitake.core.bean.OHLCResultV3;
import com.mitake.core.bean.StockChartDay_Protocol;
import com.mitake.core.bean.TimeData;
import com.mitake.core.config.MitakeConfig;
import com.mitake.core.config.SseSdk;
import com.mitake.core.listener.LevelAndIpChangedListener;
import com.mitake.core.network.NetworkManager;
import com.mitake.core.network.TCPManager;
import com.mitake.core.request.ChartRequest;
import com.mitake.core.request.ChartRequestV2;
import com.mitake.core.request.ConvertibleDebtRequest;
import com.mitake.core.request.L2TickRequestV2;
import com.mitake.core.request.L2TickRestoreRequest;
import com.mitake.core.request.OHLCRequestV3;
import com.mitake.core.request.QuoteDetailRequest;
import com.mitake.core.request.QuoteRequest;
import com.mitake.core.request.RegisterRequest;
import com.mitake.core.request.TickRequest;
import com.mitake.core.response.ChartResponse;
import com.mitake.core.response.ConvertibleBoundResponse;
import com.mitake.core.response.IResponseInfoCallback;
import com.mitake.core.response.L2TickResponseV2;
import com.mitake.core.response.L2TickRestoreResponse;
import com.mitake.core.response.QuoteResponse;
import com.mitake.core.response.RegisterResponse;
import com.mitake.core.response.TickResponse;
import com.mitake.core.util.CalcHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class UPMarketSHYHandler extends BaseMarketHandler {

    /**
     * Ids 0 and 1; they seed both type sets and are the filter passed to getStockCodes by every
     * request method here.
     */
    private static final TreeSet<Integer> defaultTypes = new TreeSet<Integer>() {
        {
            add(1);
            add(0);
        }
    };

    /**
     * postCallback runs callbacks on the main thread through this shared handler, whichever thread
     * the SDK answers on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Push requests keyed by request id: stock-quote and order-queue push requests and
     * thousand-level subscriptions are added here, and removed on unsubscribe or by
     * unsubscribeAll.
     */
    private final SparseArray<MarketRequest> subscribedRequests = new SparseArray<>();
    // request id as key
    private final SparseArray<Set> subscribedCodes = new SparseArray<>();

    /**
     * QuoteItems by stock code, filled from quote detail responses in requestDetail and reused by
     * the tick, detail and thousands paths.
     */
    private final Map<String, QuoteItem> quoteItems = new HashMap<>();

    /**
     * Set by onUserChanged and cleared by the kick-off broadcast; it picks the L2 tick request
     * and, when L1 is not in use, gates isSupported.
     */
    private boolean l2Enabled = false;
    private boolean sdkInitialized = false;

    public UPMarketSHYHandler(Context context) {
        // State -1 and l2Type 1; the kick-off receiver compares the broadcast's l2_type with this
        // 1.
        super(context, -1, 1);
        primaryTypes.addAll(defaultTypes);
        secondaryTypes.addAll(defaultTypes);
    }

    private void requestConvertibleDebt(MarketRequest request) {
        String[] codes = QuoteRequestUtils.getStockCodes(request.input, defaultTypes);
        // As in the other request methods, a request without usable codes gets result code -1 at
        // once and nothing is sent.
        if (codes == null || codes.length == 0) {
            postCallback(new MarketDataResult(request, -1), request.callback);
            return;
        }
        // Only the first code is queried; any further codes are ignored.
        new ConvertibleDebtRequest().send(codes[0], new IResponseInfoCallback<ConvertibleBoundResponse>() {

            @Override
            public void responseInfoCallback(ConvertibleBoundResponse response) {
                // A null response or body still yields result code 0, with data converted from an
                // empty protocol object.
                Object data;
                if (response == null || response.body == null) {
                    MarketLogger.logError(context, "[SHY] - convertibleDebt data is null:", request);
                    data = MarketResultConverter.toConvertibleDebt(new ConvertibleDebtProtocol());
                } else {
                    MarketLogger.logError(context, "[SHY] - convertibleDebt:", request);
                    data = MarketResultConverter.toConvertibleDebt(response.body);
                }
                postCallback(new MarketDataResult(request, 0, null, data), request.callback);
            }
        });
    }

    private void requestChart(MarketRequest request) {
        String[] codes = QuoteRequestUtils.getStockCodes(request.input, defaultTypes);
        if (codes == null || codes.length == 0) {
            postCallback(new MarketDataResult(request, -1), request.callback);
            return;
        }
        requestChartV2(codes[0], request.input, new IResponseInfoCallback<ChartResponse>() {

            @Override
            public void responseInfoCallback(ChartResponse response) {
                Object data;
                if (response == null || response.body == null) {
                    MarketLogger.logError(context, "[SHY] - chart data is null:", request);
                    data = MarketResultConverter.toChart(request.input.getSpan(), new StockChartDay_Protocol());
                } else {
                    MarketLogger.logError(context, "[SHY] - chart:", request);
                    ChartProtocol body = (ChartProtocol) response.body;
                    // One-day and five-day bodies get their date set to the request span before
                    // conversion; any other chart type is converted unchanged.
                    if (body.request != null && body.request.type == ChartRequest.ChartTypeType.ChartTypeOneDay) {
                        body.chartTxtBody.date = request.input.getSpan();
                        data = MarketResultConverter.toChart(request.input.getSpan(), body.chartTxtBody);
                    } else if (body.request != null && body.request.type == ChartRequest.ChartTypeType.ChartTypeFiveDay) {
                        body.chartTxtBody.date = request.input.getSpan();
                        data = MarketResultConverter.toChart(request.input.getSpan(), body.chartTxtBody);
                    } else {
                        data = MarketResultConverter.toChart(request.input.getSpan(), body.chartTxtBody);
                    }
                }
                postCallback(new MarketDataResult(request, 0, null, data), request.callback);
            }
        });
    }

    /**
     * 千档
     *
     * @param request 行情请求
     */
    private void requestThousands(MarketRequest request) {
        String[] codes = QuoteRequestUtils.getStockCodes(request.input, defaultTypes);
        if (codes == null || codes.length == 0) {
            postCallback(new MarketDataResult(request, -1), request.callback);
            return;
        }
        // Flag 2 unsubscribes: the request is dropped from tracking and the first code's
        // thousand-level push is cancelled. Otherwise a cached QuoteItem is subscribed and the
        // request is tracked.
        if (request.input.getFlag() == 2) {
            MarketLogger.logError(context, "[SHY] - unsubscribeThousands:" + request.requestId, codes[0]);
            subscribedRequests.remove(request.requestId);
            TCPManager.getInstance().unsubscribeThousands(codes[0]);
        } else {
            QuoteItem qi = quoteItems.get(codes[0]);
            if (qi != null) {
                TCPManager.getInstance().subscribeThousands(qi);
                subscribedRequests.append(request.requestId, request);
            } else {
                new QuoteDetailRequest().send(codes[0], new IResponseInfoCallback<QuoteResponse>() {

                    @Override
                    public void responseInfoCallback(QuoteResponse response) {

                    }
                });
            }
        }
    }

    private void requestStockHq(MarketRequest request) {
        String[] codes = QuoteRequestUtils.getStockCodes(request.input, defaultTypes);
        if (codes == null || codes.length == 0) {
            postCallback(new MarketDataResult(request, -1), request.callback);
            return;
        }
        // Flag 2 means unsubscribe; it is handled before tracking so the request is not added
        // again.
        if (request.input.getFlag() == 2) {
            unsubscribeStockHq(request, codes);
            return;
        }
        // Push requests are recorded before sending, with all their codes as a set, so later
        // unsubscribes can tell which codes are shared.
        if (request.isPushRequest()) {
            MarketLogger.logErrorList(context, "[SHY] - ready to subscribe stockHq:" + request.requestId, codes);
            subscribedRequests.append(request.requestId, request);
            List<String> array = Arrays.asList(codes);
            subscribedCodes.put(request.requestId, new HashSet(array));
        }
        int[] ids = QuoteRequestUtils.getFieldIds(request.input);
        int[] defaultIds = QuoteRequestUtils.getDefaultFieldIds(request.input);
        // A loaded input asks for details of the first code only; otherwise all codes are
        // requested with the field ids and the default field ids.
        if (request.input.isLoaded()) {
            new QuoteDetailRequest().send(codes[0], new IResponseInfoCallback<QuoteResponse>() {

                @Override
                public void responseInfoCallback(QuoteResponse response) {

                }
            });
        } else {
            new QuoteRequest().send(codes, ids, defaultIds, new IResponseInfoCallback<QuoteResponse>() {

                @Override
                public void responseInfoCallback(QuoteResponse response) {

                }
            });
        }
    }

    private void requestTick(MarketRequest request) {
        String[] codes = QuoteRequestUtils.getStockCodes(request.input, defaultTypes);
        if (codes == null || codes.length == 0) {
            postCallback(new MarketDataResult(request, -1), request.callback);
            return;
        }
        // The time point key comes from the input. With level 2 enabled, the L2 tick request is
        // used and its bodyUnusual is also passed to the converter; otherwise the plain tick
        // request is used.
        String timePoint = QuoteRequestUtils.toParamKey(request.input);
        IResponseInfoCallback<TickResponse> tickCallback;
        IResponseInfoCallback<L2TickResponseV2> l2TickCallback;
        if (isL2Enabled()) {
            l2TickCallback = new IResponseInfoCallback<L2TickResponseV2>() {

                @Override
                public void responseInfoCallback(L2TickResponseV2 response) {
                    // A missing response or body gives an empty tick result with code 0, not a
                    // failure.
                    if (response == null || response.body == null) {
                        MarketLogger.logError(context, "[SHY] - l2Tick data is null:", request);
                        postCallback(new MarketDataResult(request, 0, null, MarketResultConverter.toTick()), request.callback);
                    } else {
                        MarketLogger.logError(context, "[SHY] - l2Tick:", request);
                        TimeData data = request.input.getTimeData();
                        QuoteItem qi = quoteItems.get(codes[0]);
                        // When the code's QuoteItem is cached, the SDK's end tick is updated with
                        // the date of the input's time data, or with an empty string when there is
                        // none.
                        if (qi != null) {
                            MarketLogger.logError(context, "[SHY] - UpdateEndShortTick v2:", qi);
                            TCPManager.getInstance().updateEndShortTick(qi, data != null ? data.getDate():"");
                        }
                        postCallback(new MarketDataResult(request, 0, null, MarketResultConverter.toTick(request.input.getSpan(),
                                request.input.getPrevClosePrice(), request.input.getHighPrice(), request.input.getLowPrice(),
                                response.body, response.bodyFlow, response.bodyUnusual)), request.callback);
                    }
                }
            };
            // Both branches query only the first code and pass an empty string as the third
            // argument.
            new L2TickRequestV2().send(codes[0], timePoint, "", l2TickCallback);
        } else {
            tickCallback = new IResponseInfoCallback<TickResponse>() {

                @Override
                public void responseInfoCallback(TickResponse response) {
                    if (response == null || response.body == null) {
                        MarketLogger.logError(context, "[SHY] - tick data is null:", request);
                        postCallback(new MarketDataResult(request, 0, null, MarketResultConverter.toTick()), request.callback);
                    } else {
                        MarketLogger.logError(context, "[SHY] - tick:", request);
                        TimeData data = request.input.getTimeData();
                        QuoteItem qi = quoteItems.get(codes[0]);
                        if (qi != null) {
                            MarketLogger.logError(context, "[SHY] - UpdateEndShortTick:", qi);
                            TCPManager.getInstance().updateEndShortTick(qi, data != null ? data.getDate():"");
                        }
                        postCallback(new MarketDataResult(request, 0, null, MarketResultConverter.toTick(request.input.getSpan(),
                                request.input.getPrevClosePrice(), request.input.getHighPrice(), request.input.getLowPrice(),
                                response.body, response.bodyFlow)), request.callback);
                    }
                }
            };
            new TickRequest().send(codes[0], timePoint, "", tickCallback);
        }
    }

    /**
     * qi must be non-null, since its subtype is sent along with the code and the time point key.
     * The converter also takes span, price, first up and down, and buy and sell counts from the
     * input.
     */
    private void restoreTick(MarketRequest request, QuoteItem qi, String code) {
        new L2TickRestoreRequest().send(code, QuoteRequestUtils.toParamKey(request.input), qi.subtype,
                new IResponseInfoCallback<L2TickRestoreResponse>() {

                    @Override
                    public void responseInfoCallback(L2TickRestoreResponse response) {
                        Object data;
                        if (response == null || response.body == null) {
                            MarketLogger.logError(context, "[SHY] - l2TickRestore data is null:", request);
                            data = MarketResultConverter.toTickRestore();
                        } else {
                            MarketLogger.logError(context, "[SHY] - l2TickRestore:", request);
                            data = MarketResultConverter.toTickRestore(request.input.getSpan(), request.input.getSpecialMark(), request.input.getPrice(),
                                    request.input.getFirstUp(), request.input.getFirstDown(), response.body, request.input.getBuyCount(), request.input.getSellCount());
                        }
                        postCallback(new MarketDataResult(request, 0, null, data), request.callback);
                    }
                });
    }

    private void requestDetail(MarketRequest request) {
        String[] codes = QuoteRequestUtils.getStockCodes(request.input, defaultTypes);
        if (codes == null || codes.length == 0) {
            postCallback(new MarketDataResult(request, -1), request.callback);
            return;
        }
        // A cached QuoteItem skips the detail lookup. Otherwise the first item of the detail
        // response is cached and used, so later calls for this code go straight to restoreTick.
        QuoteItem qi = quoteItems.get(codes[0]);
        if (qi != null) {
            restoreTick(request, qi, codes[0]);
            return;
        }
        new QuoteDetailRequest().send(codes[0], new IResponseInfoCallback<QuoteResponse>() {

            @Override
            public void responseInfoCallback(QuoteResponse response) {
                if (response != null && response.quoteItems != null && !response.quoteItems.isEmpty()) {
                    MarketLogger.logError(context, "[SHY] - quoteDetail:", request);
                    QuoteItem qi = response.quoteItems.get(0);
                    quoteItems.put(codes[0], qi);
                    restoreTick(request, qi, codes[0]);
                } else {
                    // An empty detail answer ends with an empty tick-restore result and code 0.
                    MarketLogger.logError(context, "[SHY] - quoteDetail data is null:", request);
                    postCallback(new MarketDataResult(request, 0, null, MarketResultConverter.toTickRestore()), request.callback);
                }
            }
        });
    }

    /**
     * v2 picks the overload order guid, period, fuquan; otherwise the order is period, fuquan,
     * guid. quoteItem must be a QuoteItem or a String code; any other value sends nothing, so no
     * callback runs.
     */
    private void requestOhlc(OHLCRequestV3 request, Object quoteItem, String period, int fuquan, String guid,
                             boolean v2, IResponseInfoCallback callback) {
        if (v2) {
            if (quoteItem instanceof QuoteItem) {
                request.send(((QuoteItem) quoteItem), guid, period, fuquan, callback);
            } else if (quoteItem instanceof String) {
                request.send(((String) quoteItem), guid, period, fuquan, callback);
            }
        } else {
            if (quoteItem instanceof QuoteItem) {
                request.send(((QuoteItem) quoteItem), period, fuquan, guid, callback);
            } else if (quoteItem instanceof String) {
                request.send(((String) quoteItem), period, fuquan, guid, callback);
            }
        }
    }

    private void requestKline(MarketRequest request) {
        String[] codes = QuoteRequestUtils.getStockCodes(request.input, defaultTypes);
        if (codes == null || codes.length == 0) {
            postCallback(new MarketDataResult(request, -1), request.callback);
            return;
        }
        OHLCRequestV3 ohlcRequest = new OHLCRequestV3();
        String period = QuoteRequestUtils.periodName(request.input.getPeriod());
        // fuquan is 0 for input version 0 and 2 for every other version.
        int fuquan = request.input.getVersion() == 0 ? 0 : 2;

        QuoteItem param = request.input.getQuote();
        // A QuoteItem carried by the input is preferred over the first code string; the call uses
        // no guid and the non-v2 order.
        Object quoteItem = param == null ? codes[0] : param;
        requestOhlc(ohlcRequest, quoteItem, period, fuquan,
                null, false, new IResponseInfoCallback() {

                    @Override
                    public void responseInfoCallback(Object data) {
                        OHLCResultV3 new_data_2 = (OHLCResultV3) data;
                        MarketLogger.logError(context, "[SHY] - kline:", request);

                        if (new_data_2 != null && new_data_2.body != null) {
                            // Bars are completed by the SDK helper before the period is read from
                            // them.
                            CalcHelper.complementKline(new_data_2.body);
                        }

                        Object result;

                        if (new_data_2 != null && new_data_2.body != null && new_data_2.body.size() > 0) {
                            // 用接口返回的周期重新设置
                            int actualPeriod = new_data_2.body.get(0).period;
                            int targetPeriod = request.input.getPeriod();
                            // Example: a weekly request answered with day bars is labelled weekly;
                            // with no bars, the requested period is used.
                            if (actualPeriod == QuoteParams.QuoteConstants.Period.DAY
                                    && targetPeriod == QuoteParams.QuoteConstants.Period.WEEK) {
                                actualPeriod = QuoteParams.QuoteConstants.Period.WEEK;
                            }
                            result = MarketResultConverter.toKline(request.input.getSpan(), actualPeriod, fuquan, new_data_2.body);
                        } else {
                            result = MarketResultConverter.toKline(request.input.getSpan(), request.input.getPeriod(), fuquan,
                                    new_data_2 != null ? new_data_2.body : null);
                        }
                        postCallback(new MarketDataResult(request, 0, null, result), request.callback);
                    }
                });
    }

    private void requestChartV2(String code, StockQuoteData quote, final IResponseInfoCallback callback) {
        ChartRequestV2 request = new ChartRequestV2();
        String type = "ChartTypeOneDay";
        // A wantNum above 1 selects the five-day chart; otherwise one day is requested.
        if (quote.getWantNum() > 1) {
            type = "ChartTypeFiveDay";
        }
        // Without cache the code is sent directly. With cache, a QuoteItem is built from the code
        // with a fixed subtype, and the other overload is called with true.
        if (!quote.hasCache()) {
            request.send(code, type, 1, callback);
        } else {
            QuoteItem qi = new QuoteItem();
            qi.id = code;
            qi.subtype = "1006";
            request.send(qi, type, callback, true);
        }
    }

    private void dispatch(MarketRequest request) {
        // Type 15 sets the order-queue flag and falls through to the stock-quote path of 6. Types
        // 9 and 10 share the chart path. Other types get no SDK call and no callback.
        switch (request.reqType) {
            case 15:
                request.input.setOrderQueue(true);
            case 6:
                requestStockHq(request);
                break;
            case 7:
                requestTick(request);
                break;
            case 8:
                requestDetail(request);
                break;
            case 9:
            case 10:
                requestChart(request);
                break;
            case 12:
                requestKline(request);
                break;
            case 16:
                // 千档
                requestThousands(request);
                break;
            case 1000:
                requestConvertibleDebt(request);
                break;
        }
    }

    private void setLevel2(boolean enable) {
        MarketLogger.logError(context, "[SHY]", "setSHYLevel2:" + enable);
        // The level is passed to the SDK permission as a string: "2" enables level 2 and "1"
        // returns to level 1.
        if (enable) {
            SseSdk.permission().setLevel("2");
        } else {
            SseSdk.permission().setLevel("1");
        }
    }

    private void postInit() {
        // Posting puts unsubscribeAll behind messages already queued, on the same worker thread
        // where dispatch changes the subscription maps.
        handler.post(() -> unsubscribeAll());
    }

    private void unsubscribeStockHq(MarketRequest request, String[] codes) {
        // This request's own entries are removed first, so the scan below sees only other
        // requests' codes. Example: A holds {x, y} and B holds {y}; unsubscribing A cancels x
        // only.
        subscribedRequests.remove(request.requestId);
        subscribedCodes.remove(request.requestId);
        List<String> notSub = new ArrayList<>();
        for (String code : codes) {
            if (isNotSubscribed(subscribedCodes, code)) {
                notSub.add(code);
            }
        }
        if (notSub.size() > 0) {
            MarketLogger.logErrorList(context, "[SHY] - unsubscribe stockHq:" + request.requestId, notSub.toArray(new String[0]));
            TCPManager.getInstance().unsubscribe(notSub.toArray(new String[0]));
        } else {
            MarketLogger.logError(context, "[SHY] - unsubscribe stockHq skip:", request);
        }
        // The caller always gets code 0, even when every code was still in use and nothing was
        // cancelled.
        postCallback(new MarketDataResult(request, 0), request.callback);
    }

    private static void postCallback(MarketDataResult result, QuoteCallback callback) {
        mainHandler.post(() -> invokeCallback(callback, result));
    }

    /**
     * Linear scan over every tracked set; returns true when no set contains the code.
     */
    private boolean isNotSubscribed(SparseArray<Set> codes, String code) {
        for (int i = 0; i < codes.size(); i++) {
            if (codes.valueAt(i).contains(code)) {
                return false;
            }
        }
        return true;
    }

    private void initSdk() {
        // The flag is set before any setup step, so later calls return early even if a step
        // throws.
        if (sdkInitialized) {
            return;
        }
        sdkInitialized = true;
        MarketLogger.logError(context, "[SHY]", "initSHYSDK:" + AppInfo.hid);
        SseSdk.setDebug(SdkConfig.isShyDebug());
        MitakeConfig config = new MitakeConfig();
        config.setContext(context).setAppkey(SdkConfig.getShyAppKey());
        SseSdk.setConfig(config);
        // Starts at level 1 with two named extra permissions; setLevel2 changes the level later.
        SseSdk.permission().setSseLevel("1").addShSzOverseaPermission("olshl2").addShSzOverseaPermission("olszl2")
                .submit();
        RegisterRequest request = new RegisterRequest();
        request.send(new IResponseInfoCallback<RegisterResponse>() {

            @Override
            public void responseInfoCallback(RegisterResponse response) {
            }
        });
        NetworkManager.getInstance().SetInfoLevelListener(new LevelAndIpChangedListener() {

            @Override
            protected void levelChanged(String newLevel) {

            }

            @Override
            protected void ipChanged(String host, int port) {

            }
        });
        // The push listeners receive this handler; the kick-off receiver registered last can later
        // turn level 2 off.
        NetworkManager.getInstance().addIPush(new NetworkPushListener(this));
        NetworkManager.getInstance().addIPush(new ThousandsPushListener(this));
        registerKickOffReceiver(context);
    }

    private boolean isL2Enabled() {
        return l2Enabled;
    }

    /**
     * Type 1000 passes for any non-null quote. Otherwise, when L1 is not in use, level 2 must be
     * enabled. After that, only quotes that are neither visible nor carrying a source are served:
     * checked ones always, and others when their type is in the configured SHY request types.
     */
    private boolean isSupported(int type, StockQuoteData quote) {
        if (quote == null) {
            return false;
        }
        if (type == 1000) {
            return true;
        }
        if (!SdkConfig.isUseL1()) {
            if (!isL2Enabled()) {
                return false;
            }
        }
        if (!quote.isVisible() && !quote.hasSource()) {
            if (quote.isChecked()) {
                return true;
            }
            return SdkConfig.getShyReqTypes().contains(type);
        }
        return false;
    }

    private static void invokeCallback(QuoteCallback callback, MarketDataResult result) {
        // A null callback drops the result silently.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * Requests without codes are only reported. Stock-quote and order-queue requests cancel all
     * their codes and drop their code set, and thousand-level requests cancel their first code.
     * Each request is reported with code -4, and the map is cleared after the loop.
     */
    private void unsubscribeAll() {
        // unsubscribe every tracked request and report it as failed
        for (int i = 0; i < subscribedRequests.size(); i++) {
            MarketRequest request = subscribedRequests.valueAt(i);
            if (request == null) {
                continue;
            }
            String[] codes = QuoteRequestUtils.getStockCodes(request.input, defaultTypes);
            if (codes == null || codes.length == 0) {
                MarketLogger.logErrorList(context, "[SHY] - unsubscribeAll - code is empty:", codes);
                RequestDispatcher2.notifyFailure(context, request, -4, null);
                continue;
            }
            switch (request.reqType) {
                case 6:
                case 15:
                    if (request.reqType == 15) {
                        MarketLogger.logErrorList(context, "[SHY] - unsubscribeAll orderQueue:" + request.requestId, codes);
                    } else {
                        MarketLogger.logErrorList(context, "[SHY] - unsubscribeAll stockHq:" + request.requestId, codes);
                    }
                    TCPManager.getInstance().unsubscribe(codes);
                    // Thousand-level requests have no code set, so only stock-quote and
                    // order-queue entries are removed from subscribedCodes.
                    subscribedCodes.remove(request.requestId);
                    break;
                case 16:
                    MarketLogger.logError(context, "[SHY] - unsubscribeAll thousands:" + request.requestId, codes[0]);
                    TCPManager.getInstance().unsubscribeThousands(codes[0]);
                    break;
                default:
                    break;
            }
            RequestDispatcher2.notifyFailure(context, request, -4, null);
        }
        subscribedRequests.clear();
    }

    private void registerKickOffReceiver(Context context) {
        final BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a broadcast whose l2_type equals this handler's l2Type drops to level 1 and
                // disables level 2; a missing extra reads as 0 and is ignored.
                int type = intent.getIntExtra("l2_type", 0);
                if (type == l2Type) {
                    MarketLogger.logError(context, "[SHY]", "L2 kicked off!!!");
                    setLevel2(false);
                    l2Enabled = false;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("velrodor.sdk.market.ACTION_L2_KICK_OFF");
        // On API 33 and above, the receiver is registered as not exported; older versions require
        // the package's permission string from senders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public MarketRequest createRequest(MarketRequest request, QuoteCallback callback) {
        // Null is returned only when filterQuote refuses. A quote left with no ids is still
        // wrapped, and handleRequest then refuses it.
        StockQuoteData newQuote = filterQuote(request.reqType, request.input);
        if (newQuote == null) {
            return null;
        }
        MarketRequest newRequest = new MarketRequest(request.reqType, null, null, newQuote, callback);
        newRequest.requestId = request.requestId;
        newRequest.tag = request.tag;
        newRequest.detailed = true;
        newRequest.status = getState();
        return newRequest;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only message 1 is handled, by dispatching the request by type on this worker thread;
        // other codes are ignored but still reported as handled.
        switch (msg.what) {
            case 1:
                MarketRequest request = (MarketRequest) msg.obj;
                dispatch(request);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void release() {
    }

    @Override
    public int handleRequest(MarketRequest request, MarketRequest originRequest) {
        // Returns 0 when the request is unsupported or when no id was claimed. Flag 4 returns 2
        // without sending anything. Other requests are queued as message 1 and return 1 if
        // single-shot, otherwise 2.
        if (request == null || !isSupported(request.reqType, request.input)) {
            return 0;
        }
        if (request.input.getIdCount() == 0) {
            MarketLogger.logError(context, "[SHY] - sendRequest:", "no supported stock.");
            return 0;
        }
        if (request.input.getFlag() == 4) {
            return 2;
        }
        MarketLogger.logError(context, "[SHY] - sendRequest:", request);
        handler.obtainMessage(1, request).sendToTarget();
        return request.input.isSingleShot() ? 1 : 2;
    }

    @Override
    public void init() {
        // With L1 in use the SDK starts at once; otherwise initSdk waits for a level-2 login in
        // onUserChanged.
        if (SdkConfig.isUseL1()) {
            initSdk();
        }
    }

    @Override
    public void onUserChanged(String upId, String guid, String accountId, String token, int type, int level) {
        // Only user types with bit 1 set affect this handler. An empty account disables level 2,
        // lowering the SDK level unless level is 1. A non-empty account initialises the SDK if
        // needed and enables level 2. Either way, every tracked subscription is then cancelled and
        // reported.
        if ((type & 1) != 0) {
            if (TextUtils.isEmpty(accountId)) {
                if (level != 1) {
                    setLevel2(false);
                }
                l2Enabled = false;
            } else {
                initSdk();
                setLevel2(true);
                l2Enabled = true;
            }
            postInit();
        }
    }

    public StockQuoteData filterQuote(int type, StockQuoteData request) {
        if (!isSupported(type, request)) {
            return null;
        }
        StockQuoteData quote = request.clone();
        quote.clearPairs();
        List<Integer> ids = request.getIds();
        List<String> names = request.getNames();
        for (int i = 0; i < ids.size(); i++) {
            Integer id = ids.get(i);
            String name = "";
            if (names.size() > i) {
                name = names.get(i);
            }
            // Only ids in secondaryTypes that StockCodeUtils does not treat as index codes are
            // claimed and removed from the request; primaryTypes is not consulted here.
            if (secondaryTypes.contains(id) && !StockCodeUtils.isIndexCode(id, name)) {
                quote.addPair(id, name);
                request.removeKey(id, name);
            }
        }
        return quote;
    }
}
