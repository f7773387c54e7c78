/*
 * Keeps the push link alive by sending periodic push requests, first over a long connection and,
 * if that fails, over a short one. Responses are turned into interval updates, feedback
 * bookkeeping and local broadcasts grouped by user type. Every request goes through
 * performHeartbeat, which schedules the next one by posting heartbeatIntent back to its own
 * handler with a delay taken from HeartbeatTimer. Responses from either connection are re-posted
 * as ACTION_PUSH_RECEIVED and handled on the handler thread. Persistent HeartbeatInfo holds UIDs,
 * feedback IDs and clicked IDs and is saved after each change.
 */
package com.velrodor.taf.push.internal.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.velrodor.taf.protocol.Push.FeedBackInfo;
import com.velrodor.taf.protocol.Push.PushData;
import com.velrodor.taf.protocol.Push.PushRsp;
import com.velrodor.taf.push.internal.HeartbeatTimer;
import com.velrodor.taf.push.internal.LongConnection;
import com.velrodor.taf.push.internal.ShortConnection;
import com.velrodor.taf.push.internal.model.HeartbeatInfo;

import push.PushController;

import g7.PersistentStore;

import j7.ContextUtils;
import util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 心跳包服务
 */
final class HeartbeatService extends BaseService implements LongConnection.Callback {
    private final ShortConnection shortConnection;
    private final LongConnection longConnection;
    private final HeartbeatTimer heartbeatTimer;
    private final PersistentStore<HeartbeatInfo> infoStore;
    private HeartbeatInfo info;
    /**
     * Kept as a single instance so that removePendingIntent, which matches by reference, can
     * cancel the heartbeat scheduled earlier.
     */
    private final Intent heartbeatIntent = new Intent("com.velrodor.taf.push.android.ACTION_HEARTBEAT");
    /**
     * Server-supplied heartbeat interval in milliseconds; it stays 0 until a response carries a
     * positive iLinkCtl and is passed to HeartbeatTimer.getNextDelay.
     */
    private long intervalMillis = 0L;
    /**
     * Set to elapsedRealtime when the app goes to the background and reset to -1 when it returns;
     * canHeartbeat reads it.
     */
    private long backgroundSince = -1L;

    public HeartbeatService(Context context) {
        super(context);

        shortConnection = new ShortConnection(context);
        longConnection = new LongConnection(context, this);
        heartbeatTimer = new HeartbeatTimer(context);
        infoStore = new PersistentStore<>(context, "heartbeat_info.dat");
    }

    @Override
    public void registerReceivers() {
        super.registerReceivers();

        // This runs as message 0 on the handler thread, so intents that are already queued are
        // handled only afterwards and info is set before handleIntent reads it.
        info = infoStore.load(new HeartbeatInfo());
        if (info == null) {
            info = new HeartbeatInfo();
        }

        // The first heartbeat also schedules the next one.
        heartbeat();
    }

    @Override
    public void unregisterReceivers() {
        super.unregisterReceivers();

        longConnection.close();
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Every connectivity change triggers a heartbeat; when the network is down
            // performHeartbeat does nothing, so no retry is scheduled until another event arrives.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                heartbeat();
            } else if ("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED".equals(action)) {
                // A new GUID gets a fresh long connection before the next request is sent.
                longConnection.reconnect();
                heartbeat();
            } else if ("com.velrodor.taf.push.android.ACTION_PUSH_RECEIVED".equals(action)) {
                PushRsp rsp = (PushRsp) intent.getSerializableExtra("EXTRA_DATA");
                handlePushResponse(rsp);
            } else if ("com.velrodor.taf.push.android.ACTION_HEARTBEAT".equals(action)) {
                heartbeat();
            } else if ("com.velrodor.taf.push.android.ACTION_PERFORM_FEEDBACK".equals(action)) {
                // A feedback request sends the stored feedback IDs without rescheduling the
                // periodic heartbeat.
                performHeartbeat(true);
            } else if ("com.velrodor.taf.push.android.ACTION_CLICKED_PUSH_MSG".equals(action)) {
                long msgId = intent.getLongExtra("EXTRA_MSG_ID", -1);
                int pushId = intent.getIntExtra("EXTRA_PUSH_ID", -1);
                recordClick(msgId, pushId);
                // The click is recorded and saved first, and then a feedback request is sent at
                // once.
                performHeartbeat(true);
            } else if ("com.velrodor.taf.push.android.ACTION_SET_UID".equals(action)) {
                String uid = intent.getStringExtra("EXTRA_UID");
                int type = intent.getIntExtra("EXTRA_TYPE", 0);
                // The connection is rebuilt only when the stored UID for this type actually
                // changed.
                boolean updated = updateUid(uid, type);
                if (updated) {
                    longConnection.reconnect();
                    heartbeat();
                }
            } else if ("com.velrodor.taf.push.android.ACTION_APP_STATE_CHANGE".equals(action)) {
                boolean isFront = intent.getBooleanExtra("EXTRA_APP_STATE", false);
                heartbeatTimer.setForeground(isFront);
                // Going to the background stamps backgroundSince; coming back clears it and
                // rebuilds the link if the app was away more than 5 s. Example: background at
                // 10000 ms and foreground at 17000 ms give a delta of 7000, which is above 5000,
                // so the service reconnects and heartbeats; a return at 13000 ms (delta 3000) only
                // clears the stamp.
                if (!isFront) {
                    backgroundSince = SystemClock.elapsedRealtime();
                } else if (backgroundSince > 0) {
                    long delta = SystemClock.elapsedRealtime() - backgroundSince;
                    backgroundSince = -1;
                    if (delta > 5 * 1000) {
                        longConnection.reconnect();
                        heartbeat();
                    }
                }
            } else if ("com.velrodor.taf.push.android.ACTION_APP_ALIVE_CHECK".equals(action)) {
            } else {
                // Every other action, including screen-on and any intent sent through
                // ServiceRegistry.dispatch, triggers a heartbeat; ACTION_APP_ALIVE_CHECK is
                // matched just above so it does nothing instead of landing here.
                heartbeat();
            }
        }
    }

    /**
     * 更新UID
     *
     * @param uid  UID
     * @param type UID类型
     * @return 是否需要重连的标识
     */
    private boolean updateUid(String uid, int type) {
        boolean shouldReconnect = false;
        // TextUtils.equals treats two nulls as equal, so setting null where null is already stored
        // is not a change and nothing is saved.
        if (!TextUtils.equals(info.getUid(type), uid)) {
            info.setUid(uid, type);
            shouldReconnect = true;

            // 保存持久化对象
            infoStore.save(info);
        }
        return shouldReconnect;
    }

    private void handlePushResponse(PushRsp rsp) {
        if (rsp != null) {
            // 修改心跳时间
            if (rsp.iLinkCtl > 0) {
                Log.d("TAF_PUSH", "[HeartbeatService] Receive interval time: " + rsp.iLinkCtl);
                // iLinkCtl is in seconds, so for example 270 becomes 270000 ms; a zero or negative
                // value keeps the previous interval.
                intervalMillis = rsp.iLinkCtl * 1000;
            }

            // PUSH数据下发
            if (rsp.vMsgData != null && rsp.vMsgData.length > 0) {
                boolean needFeedback = false;
                // Messages are grouped by iUserType so that each user type gets one broadcast
                // carrying its own UID.
                SparseArray<List<PushData>> msgsById = new SparseArray<>(1);
                for (PushData data : rsp.vMsgData) {
                    if (data.bNeedFeedBack > 0) {
                        needFeedback = true;
                        // The ID of every message that asks for feedback is recorded and saved
                        // before the feedback request goes out.
                        recordFeedback(data.iMsgId);
                    }

                    List<PushData> msgs = msgsById.get(data.iUserType);
                    if (msgs == null) {
                        msgs = new ArrayList<>(1);
                        msgsById.put(data.iUserType, msgs);
                    }
                    msgs.add(data);
                }

                if (needFeedback) {
                    Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_PERFORM_FEEDBACK");
                    // Posted rather than called, so the feedback request runs only after this
                    // response has been fully handled.
                    postIntent(intent);
                }

                for (int i = 0; i < msgsById.size(); i++) {
                    int key = msgsById.keyAt(i);
                    List<PushData> msgs = msgsById.valueAt(i);
                    // Sent as a local broadcast; PushMsgService registers for ACTION_PUSH_DATA and
                    // decodes these payloads.
                    broadcastPushData(msgs.toArray(new PushData[0]), key);
                }
            }
        }
    }

    /**
     * 清空反馈ID列表
     */
    private void clearFeedback() {
        info.clearFeedbackList();
        infoStore.save(info);
    }

    /**
     * 推送数据包
     *
     * @param data 数据包对象
     * @param type 用户类型
     */
    private void broadcastPushData(PushData[] data, int type) {
        Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_PUSH_DATA");
        intent.putExtra("EXTRA_DATA", data);
        intent.putExtra("EXTRA_UID", info.getUid(type));
        intent.putExtra("EXTRA_TYPE", type);
        sendLocalBroadcast(intent);
    }

    /**
     * 记录反馈消息ID
     *
     * @param msgId 消息ID
     */
    private void recordFeedback(int msgId) {
        info.addFeedbackId(msgId);
        infoStore.save(info);
    }

    /**
     * 记录点击的消息ID
     *
     * @param msgId 消息ID
     * @param pushId 推送ID
     */
    private void recordClick(long msgId, int pushId) {
        info.addClickedId(msgId, pushId);
        infoStore.save(info);
    }

    /**
     * 是否允许发送心跳包
     *
     * @return true 是
     */
    private boolean canHeartbeat() {
        // Heartbeats are allowed whenever PushController reports not started; once it is started,
        // they are allowed only while backgroundSince is -1.
        return !PushController.getStarted() || backgroundSince < 0;
    }

    private void heartbeat() {
        performHeartbeat(false);
    }

    /**
     * 执行心跳请求或反馈
     *
     * @param isFeedback true 反馈
     */
    private void performHeartbeat(boolean isFeedback) {
        if (!canHeartbeat()) {
            Logger.info("TAF_PUSH", "HBService:Background active disabled!");
            return;
        }

        // Without a network nothing is sent and nothing is rescheduled.
        if (ContextUtils.isNetworkAvailable(context)) {
            byte[] guid = getGuidBytes();
            String strGuid = getGuid();
            String uid = info.getUid(0);
            String fundUid = info.getUid(1);

            boolean longResult = false;
            // With no GUID no request is sent, but the next heartbeat is still scheduled below,
            // with longResult false.
            if (guid != null) {
                List<FeedBackInfo> feedBackList = info.toFeedbackList(getPackageName());
                // True means the request went out on the long connection; its response arrives
                // later through the onPushResponse callback.
                longResult = longConnection.sendPushRequest(guid, strGuid, uid, fundUid, feedBackList);
                boolean result = longResult;
                if (!longResult) {
                    // 长连接失败时改用短连接
                    PushRsp rsp = shortConnection.sendPushRequest(guid, strGuid, uid, fundUid, feedBackList);
                    if (rsp != null) {
                        result = true;
                        // The short connection returns its response directly; it is routed through
                        // onPushResponse so that both paths are handled the same way.
                        onPushResponse(rsp);
                    }
                }

                if (longResult) {
                    Log.d("TAF_PUSH", "[HeartbeatService] performPushRequest with L O N G: forFeedback=" + isFeedback + ", uid=" + uid + ", fundUid=" + fundUid);
                } else {
                    Log.d("TAF_PUSH", "[HeartbeatService] performPushRequest with SHORT: forFeedback=" + isFeedback + ", uid=" + uid + ", fundUid=" + fundUid);
                }

                // Success on either connection clears the stored feedback IDs that this request
                // carried; only when both connections fail is HeartbeatTimer told of the failure.
                if (result) {
                    clearFeedback();
                } else {
                    heartbeatTimer.onHeartbeatFailed();
                }
            }

            if (!isFeedback) {
                // Cancelling the pending heartbeat before posting a new one keeps at most one
                // self-scheduled heartbeat queued, even when broadcasts trigger extra heartbeats.
                removePendingIntent(heartbeatIntent);
                postIntentDelayed(heartbeatIntent, heartbeatTimer.getNextDelay(longResult, intervalMillis));
            }
        }
    }

    /**
     * 接收到心跳响应
     *
     * @param rsp 心跳响应对象
     */
    @Override
    public void onPushResponse(PushRsp rsp) {
        // Posting the response as an intent means handlePushResponse always runs on the handler
        // thread, whichever connection delivered it.
        Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_PUSH_RECEIVED");
        intent.putExtra("EXTRA_DATA", rsp);
        postIntent(intent);
    }
}
