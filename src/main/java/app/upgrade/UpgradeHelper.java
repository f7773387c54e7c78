package app.upgrade;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * 版本升级助手，向服务器请求版本信息。
 */
public final class UpgradeHelper {

    /**
     * 检查客户端应用更新
     *
     * @param uid              用户uid
     * @param upgradeListener  检测更新结果回调对象
     */
    public static void checkUpgrade(Context context, String uid, UpgradeListener upgradeListener) {
        // Automatic check with no device ID and empty account fields.
        checkUpgradeWithFlag(context, uid, false, upgradeListener);
    }

    /**
     * @param context         the application's {@link Context}.
     * @param uid             用户uid
     * @param isManualCheck   是否是手动检测
     * @param upgradeListener 检测更新结果回调对象
     */
    public static void checkUpgradeWithFlag(Context context, String uid, boolean isManualCheck, UpgradeListener upgradeListener) {
        // A null deviceId is sent to the server as an empty string.
        checkUpgradeDetailed(context, null, uid, "", "", isManualCheck, upgradeListener);
    }

    /**
     * 检查客户端是否更新
     *
     * @param context             the application's {@link Context}.
     * @param deviceId               设备ID
     * @param uid                    用户uid
     * @param accountType            写入 UserBaseInfo.sFundAccount
     * @param accountId              写入 UserBaseInfo.sPhone
     * @param isManualCheck          是否是手动检测
     * @param upgradeListener        检测更新结果回调对象
     */
    public static void checkUpgradeDetailed(Context context, @Nullable String deviceId, String uid,
                                            String accountType, String accountId,
                                            boolean isManualCheck, UpgradeListener upgradeListener) {
        // The request is queued to the worker thread, and the listener is called back later on the
        // main thread.
        UpgradeManager.getInstance(context).requestUpgrade(uid, deviceId, accountType, accountId, isManualCheck, upgradeListener);
    }

}
