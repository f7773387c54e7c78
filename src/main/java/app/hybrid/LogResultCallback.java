/*
 * Turns the intermediate archive path from FilePlugin into the page's answer. An empty path is
 * sent straight back as logPath. Otherwise the archive is handed to ZipManager under a name built
 * from the device id, the type and the time, and ZipResultCallback sends the final path. Results
 * are dropped once the plugin is destroyed.
 */
package app.hybrid;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.logs.ZipManager;

import org.json.JSONException;
import org.json.JSONObject;

import device.DeviceInfo;

class LogResultCallback implements FilePlugin.ResultCallback {

    final FilePlugin plugin;
    final String type;
    final String callbackId;
    LogResultCallback(FilePlugin plugin,String callbackId, String type) {
        this.plugin = plugin;
        this.callbackId = callbackId;
        this.type = type;
    }

    @Override
    public void onResult(String path) {
        if (plugin.destroyed) {
            return;
        }

        // An empty path means nothing was found or zipping failed; the page still gets a success
        // reply, with an empty logPath.
        if (TextUtils.isEmpty(path)) {
            JSONObject json = new JSONObject();
            try {
                json.put("logPath", path);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            plugin.sendSuccess(callbackId, json);
            return;
        }

        // 日期格式化。
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = format.format(new Date());
        String deviceId = DeviceInfo.getDeviceId(plugin.context);
        // 文件名: 设备标识 + 类型 + date. 包含日志类型和时间。
        String zipFileName = deviceId + "_" + type + "_" + date + ".zip";
        ZipManager.getInstance(plugin.context).submit(path, zipFileName, new ZipResultCallback(this, path));
    }
}
