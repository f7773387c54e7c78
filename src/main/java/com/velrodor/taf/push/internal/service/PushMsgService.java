/*
 * Decodes the push payloads that arrive as local ACTION_PUSH_DATA broadcasts and hands the
 * resulting messages to PushProvider. Each batch is first checked against the persisted set of
 * seen message IDs in PushMsgInfo. Each remaining payload is then decoded from JCE according to
 * its cMsgType into a NotificationMsg or a PushMessage. Old IDs are evicted once at start, and the
 * store is saved whenever the set changes.
 */
package com.velrodor.taf.push.internal.service;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.velrodor.taf.protocol.Push.AppCommMsg;
import com.velrodor.taf.protocol.Push.CmdMsg;
import com.velrodor.taf.protocol.Push.NotifyMsg;
import com.velrodor.taf.protocol.Push.PushData;
import com.velrodor.taf.push.internal.model.PushMsgInfo;
import com.velrodor.taf.wup.jce.JceDecoder;

import push.PushProvider;

import g7.PersistentStore;

import codec.ContentParser;

import message.NotificationMsg;
import message.PushMessage;

import util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析PUSH数据包服务
 */
final class PushMsgService extends BaseService {
    /**
     * One decoder is reused for every payload through wrap; this works because handleIntent is
     * only called from the single shared handler thread.
     */
    private final JceDecoder jceStream = new JceDecoder();
    private final PersistentStore<PushMsgInfo> msgStore;
    private PushMsgInfo msgInfo;

    public PushMsgService(Context context) {
        super(context);

        this.msgStore = new PersistentStore<>(this.context, "push_msg_v4.dat");
    }

    @Override
    public void registerReceivers() {
        super.registerReceivers();

        // This runs on the handler thread before the local receiver is added, so msgInfo is set
        // before any push data is handled.
        msgInfo = msgStore.load(new PushMsgInfo());
        if (msgInfo == null) {
            msgInfo = new PushMsgInfo();
        }

        evictOldMessages();

        // Listens for the ACTION_PUSH_DATA broadcasts that HeartbeatService sends, one per user
        // type.
        registerLocalActions("com.velrodor.taf.push.android.ACTION_PUSH_DATA");
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.velrodor.taf.push.android.ACTION_PUSH_DATA".equals(action)) {
                String uid = intent.getStringExtra("EXTRA_UID");
                int type = intent.getIntExtra("EXTRA_TYPE", 0);
                PushData[] data = (PushData[]) intent.getSerializableExtra("EXTRA_DATA");
                handlePushData(uid, type, data);
            }
        }
    }

    /**
     * 处理PUSH数据
     *
     * @param uid  UID
     * @param type 用户类型
     * @param data PUSH数据
     */
    private void handlePushData(String uid, int type, PushData[] data) {
        if (data != null && data.length != 0) {
            List<PushData> filteredData = new ArrayList<>(1);
            for (PushData pd : data) {
                if (pd != null) {
                    // 检测重复数据，重复就跳过
                    boolean exists = checkNotDuplicate(pd.iMsgId);
                    if (!exists) {
                        filteredData.add(pd);
                    }
                }
            }
            // When every entry was null or a duplicate, there is nothing to decode or deliver.
            if (filteredData.isEmpty()) {
                return;
            }

            ArrayList<Parcelable> result = new ArrayList<>(2);
            for (PushData pushData : filteredData) {
                // A payload that fails to decode is dropped, and the loop moves on to the rest of
                // the batch.
                try {
                    // Type 3 is a CmdMsg, type 1 a NotifyMsg and type 5 an AppCommMsg wrapper;
                    // payloads of any other type produce no message.
                    if (pushData.cMsgType == 3) {
                        // 解析CMD消息数据
                        jceStream.wrap(pushData.vData);
                        CmdMsg cmdMsg = new CmdMsg();
                        cmdMsg.readFrom(jceStream);

                        NotificationMsg msg = NotificationMsg.fromCmdMsg(pushData.iMsgId, cmdMsg);
                        Logger.info("TAF_PUSH", "[PushMsgService] TAFPushCmdMsg: %s", msg);

                        result.add(msg);
                    } else if (pushData.cMsgType == 1) {
                        jceStream.wrap(pushData.vData);
                        NotifyMsg notifyMsg = new NotifyMsg();
                        notifyMsg.readFrom(jceStream);

                        PushMessage msg = ContentParser.createPushMessage(uid, type, pushData, notifyMsg);
                        Logger.info("TAF_PUSH", "[PushMsgService] TAFPushNotifyMsg: %s", msg);
                        Logger.info("TAF_PUSH", "[PushMsgService] PushRawExt: %s", notifyMsg.sExt);

                        result.add(msg);
                    } else if (pushData.cMsgType == 5) {
                        // 解析其他消息数据
                        jceStream.wrap(pushData.vData);
                        AppCommMsg appCommMsg = new AppCommMsg();
                        appCommMsg.readFrom(jceStream);

                        // Only wrapper iType 0 is handled, and its vAppMsgData is decoded as a
                        // nested CmdMsg; other iType values are dropped.
                        if (appCommMsg.iType == 0) {
                            jceStream.wrap(appCommMsg.vAppMsgData);
                            CmdMsg cmdMsg = new CmdMsg();
                            cmdMsg.readFrom(jceStream);

                            NotificationMsg notifyMsg = NotificationMsg.fromCmdMsg(pushData.iMsgId, cmdMsg);
                            Logger.info("TAF_PUSH", "[PushMsgService] TAFPushCmdMsg: %s", notifyMsg);

                            result.add(notifyMsg);
                        }
                    }
                } catch (Exception e) {
                    // ignore.
                }
            }

            // The batch is delivered once for its uid and type, following the grouping that
            // HeartbeatService used.
            if (!result.isEmpty()) {
                deliverMessages(uid, type, result);
            }
        }
    }

    /**
     * 检测不重复数据
     *
     * @param msgId 消息ID
     * @return true 重复
     */
    private boolean checkNotDuplicate(int msgId) {
        // Returns true when msgId was already stored; otherwise the ID is added and saved, so this
        // check also records it.
        boolean exists = msgInfo.checkExistsOrAdd(msgId);
        if (!exists) {
            // 保存持久化对象
            msgStore.save(msgInfo);
        }
        return exists;
    }

    /**
     * 分发PUSH数据
     *
     * @param uid      UID
     * @param type     用户类型
     * @param messages PUSH对象消息列表
     */
    private void deliverMessages(String uid, int type, ArrayList<Parcelable> messages) {
        PushProvider.dispatchPushMsg(context, uid, type, messages);
    }

    /**
     * 清理过期消息
     */
    private void evictOldMessages() {
        // evict reports whether anything was removed, and the store is written only in that case.
        if (msgInfo.evict()) {
            // 保存持久化对象
            msgStore.save(msgInfo);
        }
    }
}
