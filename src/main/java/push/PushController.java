/*
 * Static entry points that send commands to TAFPushService as action intents. start registers
 * AppStateMonitor and sends the start action, while setUid and notifyPushClicked forward their
 * values as extras. The enabled flag set by start is read by PushProvider to decide whether
 * pass-through messages are queued for sync.
 */
package push;

import android.content.Context;
import android.content.Intent;

import com.velrodor.taf.push.TAFPushService;

public final class PushController {
    static volatile boolean started = false;
    /**
     * Volatile because start writes it on the caller's thread while PushProvider reads it on its
     * worker thread.
     */
    static volatile boolean enabled = true;

    /**
     * 启动推送服务
     *
     * @param context Context
     * @param enabled 是否启用推送服务
     */
    public static void start(Context context, boolean enabled) {
        // 监听并通知应用程序的前后台切换
        AppStateMonitor.register(context);
        // 启动TAFPushService
        Intent startIntent = new Intent("com.velrodor.taf.push.android.ACTION_START");
        TAFPushService.sendCommand(context, startIntent);
        // 可以设置是否推送消息到用户
        PushController.enabled = enabled;
    }

    /**
     * 判断推送服务是否启动
     */
    public static boolean getStarted() {
        return started;
    }

    /**
     * 设置UID
     *
     * @param context Context
     * @param uid     UID
     */
    public static void setUid(Context context, String uid) {
        // Always sends 0 as EXTRA_TYPE.
        sendUid(context, uid, 0);
    }

    /**
     * 通知点击事件
     */
    public static void notifyPushClicked(Context context, long struId, int clickType) {
        Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_CLICKED_PUSH_MSG");
        intent.putExtra("EXTRA_MSG_ID", struId);
        intent.putExtra("EXTRA_PUSH_ID", clickType);
        TAFPushService.sendCommand(context, intent);
    }

    private static void sendUid(Context context, String uid, int type) {
        Intent i = new Intent("com.velrodor.taf.push.android.ACTION_SET_UID");
        i.putExtra("EXTRA_UID", uid);
        i.putExtra("EXTRA_TYPE", type);
        TAFPushService.sendCommand(context, i);
    }
}
