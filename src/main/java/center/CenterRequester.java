/*
 * Sends the two message center requests, smart selection and scroll messages, on a shared pool of
 * two worker threads. Each request calls execute() on the pool thread, turns the reply into a
 * CenterResult and sets retCode to -1 at any failed step. The result then goes to the main thread
 * through postResult, and dispatchResult catches any JSONException the callback throws. The one
 * instance keeps two RPC clients that the constructor builds from the first context given.
 */
package center;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrodor.taf.protocol.CenterManager.CenterManagerClient;
import com.velrodor.taf.protocol.CenterManager.ScrollMessageData;
import com.velrodor.taf.protocol.CenterManager.ScrollMessageReq;
import com.velrodor.taf.protocol.QtAst.GetSmartSelectionListReq;
import com.velrodor.taf.protocol.QtAst.GetSmartSelectionListRsp;
import com.velrodor.taf.protocol.QtAst.QtAstRequestFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.user.model.RightsInfo;
import device.DeviceInfo;
import message.ScrollMessageItem;
import rpc.Response;
import user.UserManager;
import app.util.ThreadUtils;

import org.json.JSONException;

/**
 * 消息中心接口
 */
public class CenterRequester {
    private static CenterRequester instance;

    /**
     * The queue holds up to 256 waiting tasks; once it is full, rejectHandler takes over.
     */
    private static final BlockingQueue<Runnable> requestQueue = new LinkedBlockingQueue<>(256);
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "UPCenterManager-thread-" + counter.getAndIncrement());
        }
    };
    // 队列满时丢弃最早的任务，再加入新任务
    private static final RejectedExecutionHandler rejectHandler = (r, executor) -> CenterRequester.rejectTask(r, executor);
    /**
     * Two core threads and two max threads give a fixed pool of two, so the 10-second keep-alive
     * has no effect while core threads are not allowed to time out.
     */
    private static final Executor executor = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS,
            requestQueue, threadFactory, rejectHandler);

    private CenterManagerClient scrollClient;
    private QtAstRequestFactory selectionClient;

    /**
     * The client names "cm_sm" and "super_list" are passed to the protocol clients as they stand.
     */
    private CenterRequester(Context context) {
        scrollClient = new CenterManagerClient(context, "cm_sm");
        selectionClient = new QtAstRequestFactory(context, "super_list");
    }

    static CenterRequester getInstance(Context context) {
        if (instance == null) {
            synchronized (CenterRequester.class) {
                if (instance == null) {
                    instance = new CenterRequester(context);
                }
            }
        }
        return instance;
    }

    /**
     * Called only when the queue is full; it removes the oldest queued task, which then never
     * runs, and puts the new task at the tail.
     */
    private static void rejectTask(Runnable r, ThreadPoolExecutor executor) {
        executor.getQueue().poll();
        executor.getQueue().add(r);
    }

    /**
     * personality is sent unchanged as the request's type field.
     */
    void requestSmartSelection(final int personality, final ResultCallback callback) {
        executor.execute(() -> loadSmartSelection(personality, callback));
    }

    void requestScrollMessages(final Context context, final ResultCallback callback) {
        executor.execute(() -> loadScrollMessages(context, callback));
    }

    /**
     * The sequence is build request, block on execute(), map the reply, then post. The outcome is
     * a success result carrying the response, or a result with retCode -1 and smartSelection null.
     */
    private void loadSmartSelection(int personality, final ResultCallback callback) {
        GetSmartSelectionListReq req = new GetSmartSelectionListReq();
        req.type = personality;

        Response response = selectionClient.createSmartSelectionTask(req).execute();
        CenterResult result = new CenterResult();
        if (response != null && response.isSuccess()) {
            // The cast assumes that on success the data is a SmartSelectionResult; any other type
            // throws ClassCastException on the pool thread, and the callback is never called.
            QtAstRequestFactory.SmartSelectionResult data = (QtAstRequestFactory.SmartSelectionResult) response.data;
            if (data != null) {
                GetSmartSelectionListRsp selectionRsp = data.response;
                if (selectionRsp != null) {
                    result.setSmartSelection(selectionRsp);
                } else {
                    result.retCode = -1;
                }
            } else {
                result.retCode = -1;
            }
        } else {
            result.retCode = -1;
        }
        postResult(callback, result);
    }

    /**
     * The request is keyed by device guid, the user's id (an empty string when no user is signed
     * in) and the xua string.
     */
    private void loadScrollMessages(Context context, final ResultCallback callback) {
        ScrollMessageReq req = new ScrollMessageReq();
        req.guid = DeviceInfo.getGuid(context);
        RightsInfo rightsInfo = UserManager.getUser(context);
        req.uid = rightsInfo != null ? rightsInfo.userId : "";
        req.xua = DeviceInfo.getXua(context);

        Response response = scrollClient.scrollMessage(req).execute();
        CenterResult result = new CenterResult();
        // As with the selection request, a null response or null result maps to retCode -1.
        if (response != null && response.isSuccess()) {
            CenterManagerClient.ScrollMessageResponse data = (CenterManagerClient.ScrollMessageResponse) response.data;
            // Three conditions must all hold here: a transport-level code of 0, a non-null rsp
            // and, further on, rsp.ret == 0.
            if (data != null && data.code == 0 && data.rsp != null) {
                if (data.rsp.ret == 0) {
                    ScrollMessageData[] msgDatas = data.rsp.vScrollMessageData;
                    // A successful reply with a null or empty message array keeps retCode 0 and
                    // leaves scrollMessages null, so callers must treat null as no messages.
                    if (msgDatas != null && msgDatas.length > 0) {
                        List<ScrollMessageItem> messages = new ArrayList<>(msgDatas.length);
                        // Each ScrollMessageData field is copied one for one into a
                        // ScrollMessageItem, and list order follows the server array.
                        for (int i = 0; i < msgDatas.length; i++) {
                            ScrollMessageItem item = new ScrollMessageItem();
                            item.title = msgDatas[i].sTitle;
                            item.summary = msgDatas[i].sSummary;
                            item.content = msgDatas[i].sContent;
                            item.contentUrl = msgDatas[i].sContentUrl;
                            item.beginTime = msgDatas[i].lBeginTime;
                            item.endTime = msgDatas[i].lEndTime;
                            item.businessType = msgDatas[i].iBusinessType;
                            item.seqId = msgDatas[i].sSeqid;
                            item.receiveType = msgDatas[i].iReceiveType;
                            item.uids = msgDatas[i].sUids;
                            item.guids = msgDatas[i].sGuids;
                            item.columnType = msgDatas[i].sColumnType;
                            messages.add(item);
                        }
                        result.scrollMessages = messages;
                    }
                } else {
                    result.retCode = -1;
                }
            } else {
                result.retCode = -1;
            }
        } else {
            result.retCode = -1;
        }
        postResult(callback, result);
    }

    /**
     * A null callback drops the result silently; otherwise delivery happens on the main thread,
     * after the worker thread has moved on.
     */
    private void postResult(final ResultCallback callback, CenterResult result) {
        if (callback != null) {
            ThreadUtils.runOnMain(() -> dispatchResult(callback, result));
        }
    }

    private static void dispatchResult(ResultCallback callback, CenterResult result) {
        try {
            callback.onResult(result);
        } catch (JSONException ignore) {
        }
    }
}
