/*
 * Keeps repeating quote requests keyed by an int id and resends each one from a main-thread
 * Handler after a delay drawn from PeriodManager periods. sendRequest stores the caller's callback
 * next to a MarketRequest whose own callback is responseCallback. handleMessage submits each
 * request when its delay ends. responseCallback checks that the result still matches the pending
 * entry, merges push data into the per-type caches, forwards the result and then queues the next
 * send. An id may have a mirrored companion at Integer.MAX_VALUE - id that starts a push, and
 * cancelling a push request submits a flag-2 request for the same requestId.
 */
package app.hq.request;

import app.quote.api.Batch;
import app.quote.api.Metrics;
import app.quote.api.Stats;
import app.quote.api.Telemetry;
import app.quote.model.MarketDataResult;
import app.quote.model.Messenger;
import app.quote.model.QuoteCallback;
import app.quote.model.Session2;
import app.quote.model.StockQuoteData;
import app.hq.protocol.MarketLogger;
import app.hq.protocol.ResponseConverter;
import app.util3.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Handler.Callback so that delayed messages, whose what is the request id and whose obj
 * is the MarketRequest, come back to handleMessage.
 */
public class PushManager implements Handler.Callback {

    /**
     * Context returned by AppUtils.getApplication for the given context; it is passed to every
     * PeriodManager, RequestFactory and logging call.
     */
    private final Context context;

    /**
     * Set only when an Activity is passed while Messenger.isSdkReady() holds; it is read only for
     * the destroyed-page toast in responseCallback.
     */
    private Activity activity;
    /**
     * Bound to the main looper, so resends and handleMessage run on the main thread.
     */
    private final Handler handler;
    /**
     * Fallback interval in ms, 3000 when a non-positive value is given; it also replaces any
     * non-positive period in computeTimeout.
     */
    private final int timeoutMillis;
    /**
     * When true, computeTimeout skips PeriodManager and always returns timeoutMillis.
     */
    private boolean noTimeout;

    // 关联的请求和响应回调
    final class PendingRequest {
        /**
         * The update methods replace this request, but the caller's callback stays the same across
         * rebuilds.
         */
        MarketRequest request;
        final QuoteCallback callback;

        PendingRequest(MarketRequest r, QuoteCallback c) {
            this.request = r;
            this.callback = c;
        }
    }

    // 请求Id和请求与响应回调
    private final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();

    // 推送响应数据缓存
    private final Map<String, List<Telemetry>> listCache = new HashMap<>();
    /**
     * Accumulated type-7 sort lists keyed by buildCacheKey, the counterpart of listCache for type
     * 8; both are dropped when a push request is cancelled.
     */
    private final Map<String, List<Metrics>> secondListCache = new HashMap<>();
    /**
     * Merged type-50 Stats keyed by buildCacheKey; cancellation does not clear it.
     */
    private final Map<String, Stats> dataCache = new HashMap<>();
    /**
     * Accumulated type-61 batch items keyed by buildCacheKey; cancellation does not clear it
     * either.
     */
    private final Map<String, Batch> sectorCache = new HashMap<>();

    /**
     * 创建行情服务请求管理器
     */
    PushManager(Context context) {
        // Uses a 3000 ms fallback interval, with PeriodManager-based intervals enabled.
        this(context, 3_000, false);
    }

    public PushManager(Context context, int timeoutMillis, boolean setNoTimeout) {
        this.context = AppUtils.getApplication(context);
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.timeoutMillis = timeoutMillis > 0 ? timeoutMillis : 3_000;
        this.noTimeout = setNoTimeout;
        if (context instanceof Activity && Messenger.isSdkReady()) {
            this.activity = (Activity) context;
        }
    }

    public void cancelAll() {
        // Keys are copied first because cancelRequestPair removes entries from pendingRequests,
        // which would shift the keyAt indices in the middle of the loop.
        int[] keys = new int[pendingRequests.size()];
        for (int i = 0, count = pendingRequests.size(); i < count; i++) {
            keys[i] = pendingRequests.keyAt(i);
        }
        for (int key : keys) {
            cancelRequestPair(key);
        }
    }

    /**
     * Cancels an id and its mirror, e.g. id 5 and 2147483642 (Integer.MAX_VALUE - 5); ids that are
     * not pending are ignored.
     */
    public void cancelRequestPair(int id) {
        cancelRequest(id);
        cancelRequest(Integer.MAX_VALUE - id);
    }

    /**
     * 请求响应回调, 处理后转发给调用方并安排下一次请求
     */
    private final QuoteCallback responseCallback = new QuoteCallback() {

        @Override
        public void onResult(MarketDataResult result) {
            // Drops any result that has no pending entry or whose requestId differs from the
            // stored request.
            MarketRequest track = result.context;
            if (track == null) {
                return; // 没有关联请求不处理
            }
            // tag holds the id the request was created under by createWithTag, so it indexes
            // pendingRequests.
            int key = (int) track.tag;
            PendingRequest pendingRequest = pendingRequests.get(key);
            if (pendingRequest == null) {
                return; // 请求已取消, 不再处理
            }
            MarketRequest pendingTrack = pendingRequest.request;
            if (pendingTrack == null) {
                return; // 不能为空
            }
            if (result.context.requestId != pendingTrack.requestId) {
                return; // 一个发完，收第二个的
            }

            // 对于行情连续推送的响应处理，把内容加在一起传递给用户
            if (pendingTrack.isPushRequest()) {
                // Merging happens before forwarding, so the caller's callback sees the
                // cache-filled lists.
                fillResponseData(pendingRequest, result);
            }

            // 返回响应消息
            pendingRequest.callback.onResult(result);

            // 循环拉取的情况有密度限制
            pendingRequest = pendingRequests.get(key);
            // Looked up again because the caller's callback may have cancelled this id, and then
            // no resend is queued.
            if (pendingRequest == null) {
                return; // 移除掉了，直接退出
            }
            pendingTrack = pendingRequest.request;
            // Cleared so that later responses merge into the caches instead of clearing them
            // first.
            if (pendingTrack != null) {
                pendingTrack.detailed = false; // 后续请求不做填充
            }

            // Unchanged push data stops this id's polling: no resend is queued for it below, and
            // only its mirror is rescheduled.
            boolean cancelRequest = pendingTrack != null &&
                pendingTrack.isPushRequest() && !result.isChanged(); // 源数据没变化就取消请求

            // Non-default-mode or finished results resend after a fixed 3000 ms, whatever
            // timeoutMillis is.
            if (!result.isDefaultMode() || result.isFinished()) {
                // 尽快获取结果
                scheduleTimeout(key, pendingRequest.request, 3_000);
            } else if (!cancelRequest) {
                // Otherwise the next send waits for computeTimeout's interval, e.g. 5000 ms when
                // that is the shortest period.
                scheduleTimeout(key, pendingRequest.request, computeTimeout(pendingRequest.request != null ? pendingRequest.request.input : null));
            } else {
                computeTimeout(pendingRequest.request.input); // 只计算实际取的间隔时间
            }

            // 调试模式下页面已销毁但监控未关闭时提示
            if (Messenger.isSdkReady() && activity != null && activity.isDestroyed()) {
                String text = "Monitor未关闭!:" + activity + ",tag:" + key + ",req:" + (pendingRequest.request == null ? "null" : pendingRequest.request.reqType);
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                MarketLogger.logError(context, "[DEBUG]", text);
            }

            // Only unchanged push data goes on to reschedule the mirrored companion.
            if (!cancelRequest) {
                return;
            }

            // 准备结束推送，或者快速结束推送
            key = Integer.MAX_VALUE - key;
            pendingRequest = pendingRequests.get(key);
            if (pendingRequest == null) {
                return;
            }
            scheduleTimeout(key, pendingRequest.request, 7_000 + computeTimeout(pendingTrack.input));
        }

    };

    /**
     * Only the list caches for types 8 and 7 are dropped; entries in dataCache and sectorCache
     * survive cancellation.
     */
    private void clearCache(PendingRequest pendingRequest) {
        String cacheKey = buildCacheKey(pendingRequest.request);
        if (pendingRequest.request.reqType == 8) {
            listCache.remove(cacheKey);
        } else if (pendingRequest.request.reqType == 7) {
            secondListCache.remove(cacheKey);
        }
    }

    /**
     * Returns the shortest refresh period in ms over the input's ids or their sessions, using
     * timeoutMillis for any non-positive period. Example: with timeoutMillis 3000 and periods 5000
     * and 0, the result is min(5000, 3000) = 3000.
     */
    private long computeTimeout(StockQuoteData input) {
        if (noTimeout) {
            return timeoutMillis;
        }
        long time = Long.MAX_VALUE;
        // Missing or empty input asks for the period of id 0.
        if (input == null || input.getIdCount() == 0) {
            time = PeriodManager.refreshAndGetTime(context, 0);
            return time <= 0 ? timeoutMillis : time;
        }
        int resultCount = input.getIdCount();
        for (int i = 0; i < resultCount; i++) {
            // An id with configured sessions uses only those sessions' periods; the selected index
            // is not consulted for it.
            if (SdkConfig.getSessionsById(input.getId(i)) != null) {
                for (short sessionId : SdkConfig.getSessionsById(input.getId(i))) {
                    long period = PeriodManager.refreshAndGetTime(context, sessionId);
                    time = Math.min(time, period <= 0 ? timeoutMillis : period);
                }
            } else {
                long period = PeriodManager.refreshAndGetTime(context, input.getId(i));
                time = Math.min(time, period <= 0 ? timeoutMillis : period);

                // 依赖数据转计算
                if (input.getSelectedIndex() != -1) {
                    long selectedPeriod = PeriodManager.refreshAndGetTime(context, input.getSelectedIndex());
                    time = Math.min(time, selectedPeriod <= 0 ? timeoutMillis : selectedPeriod);
                }
            }
        }
        // MAX_VALUE remains only when every id had an empty session list.
        return time == Long.MAX_VALUE ? timeoutMillis : time;
    }

    // 拼缓存Key用
    private String buildCacheKey(MarketRequest track) {
        // Uses only the first id and name, e.g. id 12 and name X give "12_X", so requests sharing
        // their first pair share cache entries; the input must hold at least one pair.
        return track.input.getId(0) + "_" + track.input.getNameAt(0);
    }

    // 按请求类型合并推送数据与本地缓存
    private void fillResponseData(PendingRequest pendingRequest, MarketDataResult data) {
        // Results that are not in default mode pass through unchanged.
        if (!data.isDefaultMode()) {
            return;
        }
        // wantNum caps how many entries are kept; 0 or below means 500 for types 8 and 7 and no
        // cap for type 50.
        int maxLimit = pendingRequest.request.input.getWantNum();
        String key = buildCacheKey(pendingRequest.request);

        if (pendingRequest.request.reqType == 6) {
            StockQuoteData stock = pendingRequest.request.input;
            List<Session2> remoteData = data.getBoardList();
            // Only while detailed, when the response holds fewer entries than requested ids and
            // the input flag is not 2, rebuilds the board list in input order. Example: 3 ids with
            // 2 returned give 3 entries, the missing one being a name-filled placeholder marked
            // filled.
            if (pendingRequest.request.detailed && stock != null) {
                // 本地补全所有字段的值
                if (stock.getIdCount() > (remoteData == null ? 0 : remoteData.size()) && stock.getFlag() != (byte) 2) {
                    MarketLogger.logError(context, "handlePushRspData", "stockHq fill:" + stock.getIdCount() + ", rsp:" + (remoteData == null ? 0 : remoteData.size()));
                    SparseArray<Session2> cached = new SparseArray<>();
                    if (remoteData != null) {
                        // Response entries are indexed by set code and code; for a duplicate key
                        // the last entry wins.
                        for (Session2 hq : remoteData) {
                            cached.put(AddressCache.makeCacheKey(hq.setCode, hq.code), hq);
                        }
                    }
                    List<Session2> results = new ArrayList<>(stock.getIdCount());
                    for (int i = 0; i < stock.getIdCount(); i++) {
                        Session2 item = cached.get(AddressCache.makeCacheKey(stock.getId(i), stock.getNameAt(i)));
                        if (item != null) {
                            results.add(item);
                        } else {
                            item = new Session2(stock.getId(i), stock.getNameAt(i));
                            ResponseConverter.fillStockName(context, item);
                            item.filled = true; // 填充数据标志
                            results.add(item);
                        }
                    }
                    data.setBoardList(results);
                }
            }
        } else if (pendingRequest.request.reqType == 8) {
            // The first, detailed response clears the cached list in place, so accumulation
            // restarts.
            List<Telemetry> cached = listCache.get(key);
            if (cached != null && cached.size() > 0 && pendingRequest.request.detailed) {
                cached.clear();
            }
            if (data.getStepList() != null) {
                if (cached == null) {
                    cached = new ArrayList<>();
                }
                cached.addAll(data.getStepList());
                maxLimit = maxLimit <= 0 ? 500 : maxLimit;
                // Active inputs keep only the newest maxLimit entries, e.g. 498 cached plus 5 new
                // with limit 500 keeps the last 500; the sublist is copied so that the map holds
                // no view.
                if (pendingRequest.request.input.isActive() && cached.size() > maxLimit) {
                    List<Telemetry> results = cached.subList(cached.size() - maxLimit, cached.size());
                    cached = new ArrayList<>(results);
                }
                listCache.put(key, cached);
            }
            // The response carries the whole cached list, or null if nothing was ever cached for
            // this key.
            data.setStepList(listCache.get(key));
        } else if (pendingRequest.request.reqType == 7) {
            // Same accumulation and cap as type 8, applied to sort lists.
            List<Metrics> cached = secondListCache.get(key);
            if (cached != null && cached.size() > 0 && pendingRequest.request.detailed) {
                cached.clear();
            }
            if (data.getSortList() != null) {
                if (cached == null) {
                    cached = new ArrayList<>();
                }
                cached.addAll(data.getSortList());
                maxLimit = maxLimit <= 0 ? 500 : maxLimit;
                if (pendingRequest.request.input.isActive() && cached.size() > maxLimit) {
                    List<Metrics> results = cached.subList(cached.size() - maxLimit, cached.size());
                    cached = new ArrayList<>(results);
                }
                secondListCache.put(key, cached);
            }
            data.setSortList(secondListCache.get(key));
        } else if (pendingRequest.request.reqType == 50) {
            Stats extra = dataCache.get(key);
            // A detailed response replaces the cached Stats outright; a null there removes the
            // cache entry.
            if (pendingRequest.request.detailed) {
                extra = data.getExtraInfo();
            } else if (data.getExtraInfo() != null && data.getExtraInfo().history != null) {
                if (extra == null) {
                    extra = new Stats();
                }
                if (extra.history == null) {
                    extra.history = new ArrayList<>();
                }
                Stats patch = data.getExtraInfo();
                // Samples with an equal value add their start to the cached sample, e.g. cached
                // start 3 plus patch start 2 gives 5; unmatched samples are appended.
                for (Stats.Sample2 item : patch.history) {
                    boolean found = false;
                    for (Stats.Sample2 another : extra.history) {
                        if (item.value == another.value) {
                            found = true;
                            another.start += item.start;
                        }
                    }
                    if (!found) {
                        extra.history.add(item);
                    }
                }
                // Scalar fields are taken from the latest patch as they are.
                extra.latest = patch.latest;
                extra.totals = patch.totals;
                extra.byLevel = patch.byLevel;
            }
            // Trims history to the newest maxLimit samples; no default limit applies here.
            if (maxLimit > 0 && extra != null && extra.history != null && extra.history.size() > maxLimit) {
                List<Stats.Sample2> results = extra.history.subList(extra.history.size() - maxLimit, extra.history.size());
                extra.history = new ArrayList<>(results);
            }
            if (extra != null) {
                dataCache.put(key, extra);
            } else {
                dataCache.remove(key);
            }
            data.setExtraInfo(extra);
        } else if (pendingRequest.request.reqType == 61) {
            // Type 61 accumulates batch items like the list types, but without a size cap.
            Batch summaryInfo = sectorCache.get(key);
            if (summaryInfo != null && summaryInfo.items != null && summaryInfo.items.size() > 0 && pendingRequest.request.detailed) {
                summaryInfo.items.clear();
            }
            if (data.getSummaryInfo() != null && data.getSummaryInfo().items != null) {
                if (summaryInfo == null) {
                    summaryInfo = new Batch();
                    summaryInfo.items = new ArrayList<>();
                }
                summaryInfo.items.addAll(data.getSummaryInfo().items);
                sectorCache.put(key, summaryInfo);
            }
            data.setSummaryInfo(sectorCache.get(key));
        }
    }

    /**
     * Replaces any message already queued under key, so each id has at most one pending send; a
     * delay of 0 sends on the next handler turn.
     */
    private void scheduleTimeout(int key, MarketRequest track, long timeout) {
        handler.removeMessages(key); // 移除已有的
        Message msg = handler.obtainMessage(key, track);
        handler.sendMessageDelayed(msg, timeout);
    }

    /**
     * Removes the queued resend and the pending entry. For push requests it also clears the list
     * caches, writes flag 2 onto the shared input and submits a request with the same requestId
     * and no callback.
     */
    private void cancelRequest(int id) {
        handler.removeMessages(id);
        PendingRequest pendingRequest = pendingRequests.get(id);
        if (pendingRequest == null) {
            return;
        }
        pendingRequests.remove(id);
        if (pendingRequest.request.isPushRequest()) {
            clearCache(pendingRequest); // 清除对应数据缓存
            // 设置FLAG
            pendingRequest.request.input.setFlag((byte) 2);
            MarketRequest cancelRequest = RequestFactory.createWithId(context, pendingRequest.request.requestId, pendingRequest.request.reqType, pendingRequest.request.input, null);
            PeriodManager.submit(context, cancelRequest);
        }
    }

    /**
     * Runs when a scheduled delay ends and submits the MarketRequest held in msg.obj; the next
     * resend is queued only after responseCallback handles its result.
     */
    @Override
    public boolean handleMessage(Message msg) {
        MarketRequest task = (MarketRequest) msg.obj;
        PeriodManager.submit(context, task);
        return true;
    }

    public void updateRequest(int id, StockQuoteData stock) {
        PendingRequest pendingRequest = pendingRequests.get(id);
        if (pendingRequest == null) {
            return;
        }
        // Rebuilds the request with the new input but keeps the caller's callback in
        // PendingRequest; a resend already queued is replaced by the new request.
        pendingRequest.request = RequestFactory.createWithTag(context, id, pendingRequest.request.reqType, stock, pendingRequest.request.callback);
        scheduleTimeout(id, pendingRequest.request, 0);
    }

    /**
     * Replaces the code pairs of the existing input in place, then rebuilds the request and sends
     * it at once.
     */
    public void updateCodeList(int id, List<Integer> stockIds, List<String> stockNames) {
        PendingRequest pendingRequest = pendingRequests.get(id);
        if (pendingRequest == null) {
            return;
        }
        pendingRequest.request.input.clearPairs();
        pendingRequest.request.input.addAllPairs(stockIds, stockNames);
        pendingRequest.request = RequestFactory.createWithTag(context, id, pendingRequest.request.reqType, pendingRequest.request.input, pendingRequest.request.callback);
        scheduleTimeout(id, pendingRequest.request, 0);
    }

    /**
     * Rebuilds and resends only when the start number changes; setWantNum follows the same rule
     * for wantNum.
     */
    public void setStartNo(int id, int startNo) {
        PendingRequest pendingRequest = pendingRequests.get(id);
        if (pendingRequest == null) {
            return;
        }
        if (pendingRequest.request.input.getStartNo() != startNo) {
            pendingRequest.request.input.setStartNo(startNo);
            pendingRequest.request = RequestFactory.createWithTag(context, id, pendingRequest.request.reqType, pendingRequest.request.input, pendingRequest.request.callback);
            scheduleTimeout(id, pendingRequest.request, 0);
        }
    }

    public void setWantNum(int id, int wantNum) {
        PendingRequest pendingRequest = pendingRequests.get(id);
        if (pendingRequest == null) {
            return;
        }
        if (pendingRequest.request.input.getWantNum() != wantNum) {
            pendingRequest.request.input.setWantNum(wantNum);
            pendingRequest.request = RequestFactory.createWithTag(context, id, pendingRequest.request.reqType, pendingRequest.request.input, pendingRequest.request.callback);
            scheduleTimeout(id, pendingRequest.request, 0);
        }
    }

    /**
     * Cancels any previous request under this id first, which for a push request clears its caches
     * and submits a flag-2 request. Flag-4 inputs wait 10 s before the first send; others go out
     * at once. stock must not be null.
     */
    public void sendRequest(int id, int type, StockQuoteData stock, QuoteCallback callback) {
        cancelRequest(id);
        MarketRequest request = RequestFactory.createWithTag(context, id, type, stock, responseCallback);
        pendingRequests.put(id, new PendingRequest(request, callback));
        if (stock.getFlag() == (byte) 4) {
            scheduleTimeout(id, request, 10_000);
        } else {
            scheduleTimeout(id, request, 0);
        }
    }

    /**
     * When isExpire is 1 and the input is neither flag 3 nor sourced, a flag-4 clone also goes out
     * under Integer.MAX_VALUE - id, delayed 10 s by sendRequest; any other nonzero isExpire skips
     * the clone. In both cases the main input is sent with flag 1. Example: id 7 with isExpire 1
     * queues 2147483640 for 10 s and sends 7 at once.
     */
    public void sendRequestWithMode(int id, int type, StockQuoteData stock, QuoteCallback callback, int isExpire) {
        StockQuoteData input = stock;
        if (input == null) {
            input = new StockQuoteData();
        }
        if (isExpire != 0 && input.getFlag() != (byte) 3 && !input.hasSource()) {
            if (isExpire == 1) {
                // 先发送启动推送请求
                StockQuoteData copy = input.clone();
                copy.setFlag((byte) 0x4);
                sendRequest(Integer.MAX_VALUE - id, type, copy, callback);
            }
            input.setFlag((byte) 1);
        } else {
            // Otherwise any mirror left over from an earlier call is cancelled.
            cancelRequest(Integer.MAX_VALUE - id);
        }
        sendRequest(id, type, input, callback);
    }
}
