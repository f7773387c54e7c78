/*
 * Runs repeating requests, at most one per request id. sendRequest cancels any earlier entry for
 * the id, builds a PendingRequest whose responses come back through onResponse, stores it, and
 * posts an immediate message on the main looper. handleMessage executes the task, and onResponse
 * hands the result to the caller's listener and posts the next run, so polling continues until
 * cancel removes the entry.
 */
package app.market.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import app.garlazo.PendingRequest;
import app.garlazo.RequestDispatcher;
import app.garlazo.RequestSender;
import app.quote.model.Messenger;
import app.quote.model.StockQuoteData;
import app.util3.AppUtils;

public class RequestManager implements Handler.Callback {
    private final Context appContext;
    private final Handler handler;
    private final int timeoutMs;
    /**
     * The request id is also the Handler message what, so removeMessages(requestId) clears that
     * id's timer.
     */
    private final SparseArray<RequestEntry> pendingRequests = new SparseArray<>();
    private final ResultCallback responseCallback;


    public RequestManager(Context context, int timeoutMs) {
        // One callback object serves every task; onResponse finds the entry through the task's
        // tag.
        responseCallback = this::onResponse;
        this.appContext = AppUtils.getApplication(context);
        handler = new Handler(Looper.getMainLooper(), this);
        this.timeoutMs = timeoutMs > 0 ? timeoutMs : 3000;
    }

    /**
     * A positive value from Messenger.getTimestamp takes precedence; zero or negative falls back
     * to timeoutMs, which itself defaults to 3000 ms.
     */
    private long getTimeout() {
        long autoRefresh = Messenger.getTimestamp(appContext, 0);
        if (autoRefresh <= 0) {
            autoRefresh = timeoutMs;
        }
        return autoRefresh;
    }

    private void onResponse(ResponseData result) {
        int requestId = (int) result.callback.tag;
        RequestEntry pendingRequest = pendingRequests.get(requestId);
        if (pendingRequest == null) {
            return; // 忽略已取消的请求
        }
        // 检查是否是当前等待的请求
        if (result.callback != pendingRequest.task) {
            return; // 不是当前等待的请求，忽略
        }
        pendingRequest.listener.onResult(result);
        // Looked up again because the listener may have cancelled the id while handling the
        // result.
        pendingRequest = pendingRequests.get(requestId);
        if (pendingRequest == null) {
            // 在回调过程中，业务取消了定时任务，不再定时请求。
            return;
        }

        // Responses not marked as first wait a fixed 3000 ms; first ones use getTimeout.
        if (!result.isFirstRequest()) {
            scheduleTask(requestId, pendingRequest.task, 3000L);
        } else {
            scheduleTask(requestId, pendingRequest.task, getTimeout());
        }
    }

    private void scheduleTask(int key, PendingRequest task, long delay) {
        // Removing first keeps at most one timer per id.
        handler.removeMessages(key);
        Message msg = handler.obtainMessage(key, task);
        handler.sendMessageDelayed(msg, delay);
    }

    private void sendRequest(int requestId, int requestType, Object params, ResultCallback callback) {
        // Clears the old entry and timer so a stale task cannot run again.
        cancel(requestId);
        PendingRequest task = RequestDispatcher.createRequest(appContext, requestId, requestType, params, responseCallback);

        RequestEntry pendingRequest = new RequestEntry(task, callback);
        pendingRequests.put(requestId, pendingRequest);
        scheduleTask(requestId, task, 0);
    }

    public void fetchQuotes(int requestId, StockQuoteData data, ResultCallback callback) {
        sendRequest(requestId, 15, data, callback);
    }

    public void fetchTrend(int requestId, RequestParams params, ResultCallback callback) {
        sendRequest(requestId, 19, params, callback);
    }

    public void fetchHistory(int requestId, RequestParams params, ResultCallback callback) {
        sendRequest(requestId, 22, params, callback);
    }

    public void fetchRank(int requestId, StockQuoteData data, ResultCallback callback) {
        sendRequest(requestId, 16, data, callback);
    }

    public void fetchDetail(int requestId, StockQuoteData data, ResultCallback callback) {
        sendRequest(requestId, 1, data, callback);
    }

    public void fetchMinute(int requestId, StockQuoteData data, ResultCallback callback) {
        sendRequest(requestId, 17, data, callback);
    }

    public void fetchBatch(int requestId, RequestParams info, ResultCallback callback) {
        sendRequest(requestId, 20, info, callback);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the main looper; obj is always the task that scheduleTask attached.
        RequestSender.execute(appContext, (PendingRequest) msg.obj);
        return true;
    }

    /**
     * 移除预期执行的任务
     */
    public void cancel(int requestId) {
        // The timer is removed even when no entry exists.
        handler.removeMessages(requestId);
        RequestEntry pendingRequest = pendingRequests.get(requestId);
        if (pendingRequest == null) {
            return;
        }
        pendingRequests.remove(requestId);
    }

    /**
     * Pairs the running task with the caller's listener for one id.
     */
    final class RequestEntry {
        final ResultCallback listener;
        PendingRequest task;

        RequestEntry(PendingRequest task, ResultCallback listener) {
            this.task = task;
            this.listener = listener;
        }
    }
}
