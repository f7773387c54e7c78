/*
 * Sets up Bugly crash reporting in one pass. It builds a user strategy tagged with the device GUID
 * and with ANR monitoring on, initializes the SDK, and then attaches the logged-in user id plus
 * GUID and XUA user data to every report.
 */
package app.monitor;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import com.velrodor.AppInitUtil;

import user.UserManager;

import app.user.model.RightsInfo;

import device.DeviceInfo;

public class CrashReporter {

    private static void initCrashReport(Context context) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setDeviceID(DeviceInfo.getGuid(context));
        strategy.setEnableANRCrashMonitor(true);
        // Upload is switched on only when this code runs in the main process, so other processes
        // of the app do not upload.
        strategy.setUploadProcess(AppInitUtil.isMainProcess(context));

        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setIsDevelopmentDevice(context, false);

        // The user id is set only when a user is stored. With no user, reports carry just the
        // device data added below.
        RightsInfo rightsInfo = UserManager.getUser(context);
        if (rightsInfo != null) {
            CrashReport.setUserId(context, rightsInfo.userId);
        }
        CrashReport.putUserData(context, "GUID", DeviceInfo.getGuid(context));
        CrashReport.putUserData(context, "XUA", DeviceInfo.getXua(context));
    }

    public static void init(Context context) {
        initCrashReport(context);
    }
}
