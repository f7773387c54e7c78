/*
 * Receives push data delivered through ContentProvider.call and passes it to app subclasses.
 * dispatchPushMsg calls the provider at this package's ".TAFPushServiceUser" authority, and call
 * posts each request to a shared background HandlerThread. There, handleMessage holds a wake lock
 * while it does three jobs. It splits messages into notifications and pass-through messages for
 * the abstract handlers. It decodes third-party click payloads. It batches pass-through messages
 * in a static queue, which is synced through PushManager and then announced by broadcast. The
 * query, insert, update, delete and getType methods do nothing.
 */
package push;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcelable;
import android.os.PowerManager;
import android.text.TextUtils;

import callback.ListCallback;
import codec.ContentParser;
import util.MimeTypeUtils;
import com.velrodor.taf.protocol.Push.NotifyMsg;
import com.velrodor.taf.protocol.Push.PushData;
import com.velrodor.taf.push.internal.model.RegisterInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import message.NotificationMsg;
import message.PushMessage;
import g7.PersistentStore;
import app.push.protocol.PushManager;

import util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 接收TAFPush传递过来的消息
 */
public abstract class PushProvider extends ContentProvider
        implements Handler.Callback {

    /**
     * Worker message codes: the first two come from call, and MSG_SYNC_NEW_PUSH_MSG is posted by
     * enqueueMsgs.
     */
    private static final int MSG_DISPATCH_PUSH_MSG = 0;
    private static final int MSG_THIRD_NOTIFICATION_CLICK = 1;
    private static final int MSG_SYNC_NEW_PUSH_MSG = 2;

    private static final long SYNC_NEW_MSGS_DELAY = 1000;
    /**
     * Static and copy-on-write, so handlePushMsgs and notifyNewMsgs share one queue across
     * provider instances.
     */
    private static final List<PushMessage> pendingMsgs = new CopyOnWriteArrayList<>();

    /**
     * Created once per process by the first onCreate; the handler's callback is that first
     * provider instance.
     */
    private static Handler workerHandler;
    private static HandlerThread workerThread;

    /**
     * Not reference-counted, so one release frees it no matter how many times it was acquired.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Packs the uid, uid type and messages into the extras that handleMessage reads back. Any
     * failure, such as no provider at that authority, is swallowed and the messages are dropped.
     */
    public static void dispatchPushMsg(Context ctx, String uid, int uidType, ArrayList<Parcelable> msges) {
        Uri providerUser = Uri.parse("content://" + ctx.getPackageName() + ".TAFPushServiceUser");
        try {
            Bundle extras = new Bundle();
            extras.putString("EXTRA_UID", uid);
            extras.putInt("EXTRA_UID_TYPE", uidType);
            extras.putParcelableArrayList("EXTRA_DATA", msges);
            ctx.getContentResolver().call(providerUser, "METHOD_DISPATCH_PUSH_MSG", null, extras);
        } catch (Exception e) {
        }
    }

    /**
     * 加载UID
     *
     * @param uidType 获取UID的类型
     * @return 用户UID
     */
    private String loadUid(int uidType) {
        // Loads the persisted RegisterInfo, passing a fresh instance to load. A null result gives
        // "", otherwise the uid stored for the given type.
        RegisterInfo info = (RegisterInfo) new PersistentStore<>(getContext(),
                "register_info_v3.dat").load(new RegisterInfo());
        return null == info ? "" : info.getUid(uidType);
    }

    /**
     * 通知应用程序有新消息
     *
     * @param ctx     Context
     * @param userId  当前UID
     * @param userTag UID的类型
     */
    private static void notifyNewMsgs(final Context ctx, String userId, int userTag) {
        // Several delayed sync messages may be queued. The first to run drains everything, and
        // later ones find the queue empty and return here, so a burst is synced as one batch.
        if (pendingMsgs.isEmpty()) {
            return;
        }
        // 在队列中的消息
        List<PushMessage> newMsgs = new ArrayList<>(pendingMsgs);
        // syncByPush works on the copy, while the shared queue starts collecting the next batch.
        pendingMsgs.clear();
        // 同步
        PushManager.syncByPush(ctx, userId, userTag, newMsgs, new ListCallback<Void>() {
            @Override
            public void onResult(boolean success, List<Void> args) {
                // 发送广播事件到应用程序
                try {
                    // Sent whether or not the sync succeeded; setPackage limits delivery to this
                    // app's receivers.
                    Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_NEW_MSG_RECEIVED");
                    intent.setPackage(ctx.getPackageName());
                    ctx.sendBroadcast(intent);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Only queues work and returns null at once, so the caller never waits for handling. Unknown
     * method names are ignored. For clicks, the payload travels in arg, not in extras.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (TextUtils.equals("METHOD_DISPATCH_PUSH_MSG", method)) {
            // 推送消息
            workerHandler.obtainMessage(MSG_DISPATCH_PUSH_MSG, extras).sendToTarget();
        } else if (TextUtils.equals("METHOD_THIRD_NOTIFICATION_CLICK", method)) {
            // 第三方推送消息
            workerHandler.obtainMessage(MSG_THIRD_NOTIFICATION_CLICK, arg).sendToTarget();
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // 设置唤醒锁
        try {
            // Failures here are swallowed and leave wakeLock null, in which case acquire and
            // release do nothing.
            PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TAFPush:TAFPushServiceUserWakeLock");
            wakeLock.setReferenceCounted(false);
        } catch (Exception e) {
        }
        // These guards keep a single thread and handler even if several provider instances are
        // created.
        if (workerThread == null) {
            workerThread = new HandlerThread("TAFPushServiceUserThread");
            workerThread.start();
        }
        if (workerHandler == null) {
            workerHandler = new Handler(workerThread.getLooper(), this);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private void acquireWakeLock() {
        try {
            if (wakeLock != null && !wakeLock.isHeld()) {
                // The 5-minute timeout bounds the hold if release is never reached.
                wakeLock.acquire(5 * 60 * 1000L /*5 minutes*/);
            }
        } catch (Exception e) {
        }
    }

    private void releaseWakeLock() {
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Messages are handled one at a time on the worker thread. The wake lock covers each one and
     * is released in finally, even if a subclass handler throws.
     */
    @Override
    public boolean handleMessage(Message msg) {
        acquireWakeLock();
        try {
            switch (msg.what) {
                case MSG_DISPATCH_PUSH_MSG -> { // 处理推送消息
                    Logger.info("TAF_PUSH", "[TAFPushServiceUser] Handle push message");
                    Bundle extras = (Bundle) msg.obj;
                    // A Bundle from another process needs the app's class loader to rebuild the
                    // NotificationMsg and PushMessage parcelables.
                    extras.setClassLoader(getClass().getClassLoader());
                    String uid = extras.getString("EXTRA_UID");
                    int uidType = extras.getInt("EXTRA_UID_TYPE");
                    ArrayList<Parcelable> msges =
                            extras.getParcelableArrayList("EXTRA_DATA");
                    handlePushMsgs(uid, uidType, msges);
                }
                case MSG_THIRD_NOTIFICATION_CLICK -> { // 处理第三方推送消息
                    Logger.info("TAF_PUSH", "[TAFPushServiceUser] Handle third push clicked");
                    handleThirdPartyClick((String) msg.obj);
                }
                case MSG_SYNC_NEW_PUSH_MSG -> { // 同步新的消息
                    Logger.info("TAF_PUSH", "[TAFPushServiceUser] Handle sync cloud message");
                    Bundle extras = (Bundle) msg.obj;
                    String uid = extras.getString("EXTRA_UID");
                    int uidType = extras.getInt("EXTRA_UID_TYPE");
                    notifyNewMsgs(getContext(), uid, uidType);
                }
            }
        } finally {
            releaseWakeLock();
        }
        return true;
    }

    /**
     * 在应用程序中处理推送消息
     */
    public abstract void handlePassThroughMsgs(List<PushMessage> msges);

    /**
     * 处理托盘信息
     */
    public abstract void handleNotificationMsgs(List<NotificationMsg> msges);

    /**
     * 处理用户在托盘信息点击事件
     *
     * @param msg PushMessage
     */
    public abstract void handleClickedMsg(PushMessage msg);

    /**
     * 处理推送消息
     */
    private void handlePushMsgs(String uid, int uidType, ArrayList<Parcelable> extras) {
        // A null or empty list does nothing, and elements of neither type are ignored. The
        // NotificationMsg check comes first, so an object of both types is treated as a
        // notification.
        if (extras != null && !extras.isEmpty()) {
            int size = extras.size();
            List<NotificationMsg> notifications = new ArrayList<>(1);
            List<PushMessage> pushMsges = new ArrayList<>(1);
            for (int i = 0; i < size; i++) {
                Parcelable msg = extras.get(i);
                if (msg instanceof NotificationMsg) {
                    notifications.add((NotificationMsg) msg);
                } else if (msg instanceof PushMessage) {
                    pushMsges.add((PushMessage) msg);
                }
            }
            // 托盘消息
            if (!notifications.isEmpty()) {
                // Notifications are handled before pass-through messages. Pass-through messages
                // always reach handlePassThroughMsgs, but they are queued for sync only while
                // PushController.enabled is true.
                handleNotificationMsgs(notifications);
            }
            // 推送消息
            if (!pushMsges.isEmpty()) {
                // 回调给应用程序处理
                handlePassThroughMsgs(pushMsges);
                // 如果启用消息推送
                if (PushController.enabled) {
                    // 推送消息加入到队列中, 并通知应用程序
                    enqueueMsgs(getContext(), uid, uidType, pushMsges);
                }
            }
        }
    }

    /**
     * 处理第三方推送点击的事件
     *
     * @param hexPayload 第三方推送消息
     */
    private void handleThirdPartyClick(String hexPayload) {
        if (hexPayload == null) {
            return;
        }

        // The payload string becomes bytes, which are parsed into PushData; its vData holds the
        // JCE-encoded NotifyMsg decoded below.
        byte[] data = MimeTypeUtils.toBytes(hexPayload);
        PushData thirdPartyData = ContentParser.parsePushData(data);
        PushMessage msg = null;
        // Any exception while decoding or building the message, including one from a null
        // PushData, leaves msg null, so no click callback is made.
        try {
            JceDecoder decoder = new JceDecoder();
            decoder.wrap(thirdPartyData.vData);
            NotifyMsg notifyMsg = new NotifyMsg();
            notifyMsg.readFrom(decoder);
            // The uid comes from the stored registration for the payload's own user type.
            msg = ContentParser.createPushMessage(loadUid(thirdPartyData.iUserType),
                    thirdPartyData.iUserType, thirdPartyData, notifyMsg);
        } catch (Exception e) {
        }
        if (msg != null) {
            // 回调给应用程序处理用户点击事件
            handleClickedMsg(msg);
        }
    }

    /**
     * 推送消息加入到队列中, 并延时在子线程中发送通知应用程序, 有新的消息
     *
     * @param ctx   Context
     * @param uid   当前UID
     * @param uidTag type
     * @param msgs  List<PushMessage>
     */
    private static void enqueueMsgs(Context ctx, String uid, int uidTag, List<PushMessage> msgs) {
        if (msgs == null || msgs.isEmpty()) {
            return;
        }

        pendingMsgs.addAll(msgs);
        // With no uid, the sync runs at once on this thread. With a uid, a sync message delayed by
        // 1 s lets further messages build up and be synced together.
        if (TextUtils.isEmpty(uid)) {
            notifyNewMsgs(ctx, uid, uidTag);
        } else {
            // 通知应用程序
            Bundle data = new Bundle();
            data.putString("EXTRA_UID", uid);
            data.putInt("EXTRA_UID_TYPE", uidTag);
            // 延时 1000L
            Message msg = workerHandler.obtainMessage(MSG_SYNC_NEW_PUSH_MSG, data);
            workerHandler.sendMessageDelayed(msg, SYNC_NEW_MSGS_DELAY);
        }
    }
}
