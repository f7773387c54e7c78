/*
 * Decides whether the upgrade prompt stays hidden, and launches the system installer for a
 * downloaded APK. The hiding state lives in AppConfig as three values: when the prompt was last
 * shown, an accumulated delay, and the version that delay belongs to. recordCheckTime sets the
 * first, postponeOneDay grows the second, and isWithinDelay reads them all.
 */
package com.velrodor.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.velrodor.common.AppConfig;
import com.velrodor.taf.util.FileProvider;

import java.io.File;

/**
 * App升级Helper类
 *
 */
public class AppUpgradeHelper {

    /**
     * Returns true while now is before showTime + delay. A new versionCode first resets the delay
     * to zero, so postponements made for an older version don't carry over. Example: a prompt
     * shown at T and postponed twice is hidden until T plus two days.
     */
    public static boolean isWithinDelay(Context context, long versionCode) {
        // 版本变化时重置推迟时间
        if (AppConfig.getUpgradeVersionCode(context) != versionCode) {
            AppConfig.setUpgradeVersionCode(context, versionCode);
            AppConfig.setUpgradeDelayTime(context, 0L);
        }
        long showTime = AppConfig.getUpgradeShowTime(context);
        long delayTime = AppConfig.getUpgradeDelayTime(context);
        // 当前是否处于不检查时间段
        return System.currentTimeMillis() < showTime + delayTime;
    }

    /** app升级弹框推迟1天后再次弹框*/
    public static void postponeOneDay(Context context) {
        AppConfig.setUpgradeDelayTime(context, AppConfig.getUpgradeDelayTime(context) + 86400000L);
    }

    /**
     * 记录app升级检查时间
     */
    public static void recordCheckTime(Context context) {
        AppConfig.setUpgradeShowTime(context, System.currentTimeMillis());
    }

    public static void installApk(Context context, File file) {
        try {
            Intent intent = new Intent();
            //执行的动作
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(context, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                data = Uri.fromFile(file);
            }
            //执行的数据类型
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no activity to handle the intent, is only printed, and nothing
            // is installed.
            e.printStackTrace();
        }
    }

}
