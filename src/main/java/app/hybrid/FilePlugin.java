/*
 * Answers the page's "getLogPath" action by archiving one log directory and reporting where the
 * archive is. handleAction wraps the callback id and type in a LogResultCallback, and a collect
 * method picks the directory for that type. zipAndReturn then compresses the directory on a
 * background thread into the external cache dir and hands the path back on the main thread.
 * LogResultCallback and ZipResultCallback take over from there, and ZipResultCallback later calls
 * deleteFile on this first archive. Both callbacks read the destroyed flag, set by onDestroy, so
 * nothing reaches the page after the plugin is gone.
 */
package app.hybrid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import j7.ContextUtils;
import app.util.ThreadUtils;

import com.velrodor.common.util.ZipUtils;
import com.velrodor.sdk.hybrid.HybridPlugin;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FilePlugin extends HybridPlugin {

    /**
     * Supplies the day part of the archive name; this one instance is shared by every call of
     * zipAndReturn.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public FilePlugin() {
        super("File");
    }

    /**
     * Set in onDestroy and never cleared again; LogResultCallback and ZipResultCallback check it
     * before sending anything to the page.
     */
    boolean destroyed = false;

    /**
     * 删除文件。
     * @param path 文件路径。
     */
    final void deleteFile(String path) {
        // Null or empty paths are ignored. ZipResultCallback calls this with the intermediate
        // archive after its reply is sent; the result of delete is not checked, so a file that
        // can't be removed stays without any report.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打包外部 files 目录下的行情日志目录 UPLog，结果通过回调返回。
     *
     * @param context 上下文。
     */
    private void collectMarketLogs(Context context, @NonNull ResultCallback resultCallback) {
        try {
            List<File> logs = new ArrayList<>();
            File outFile = context.getExternalFilesDir(null);
            File inFile = context.getFilesDir();
            // Market logs are looked for only under the external files dir, unlike trade logs,
            // which fall back to internal storage.
            File extendLog = new File(outFile, "UPLog");
            if (extendLog.exists()) {
                logs.add(extendLog);
            }
            // With no directory found, the callback gets an empty path at once on the calling
            // thread, and LogResultCallback turns that into an empty logPath.
            if (!logs.isEmpty()) {
                String[] stringArray = new String[logs.size()];
                for (int index = 0; index < logs.size(); index++) {
                    stringArray[index] = logs.get(index).getAbsolutePath();
                }
                // 压缩为 日期_Market_Log.zip，回调压缩文件的绝对路径。
                zipAndReturn(context, "Market", stringArray, resultCallback);
                return;
            }
            resultCallback.onResult("");
        } catch (Exception e) {
            resultCallback.onResult("");
        }
    }

    /**
     * 打包非交易非行情的其它日志目录 up_taf_logger，结果通过回调返回。
     *
     * @param context {@link Context}
     * @return 总是返回 null
     */
    private String collectOtherLogs(Context context, @NonNull ResultCallback resultCallback) {
        try {
            List<File> list = new ArrayList<>();
            File outFile = context.getExternalFilesDir(null);
            File inFile = context.getFilesDir();
            // Uses internal storage when ContextUtils reports external storage as unusable and
            // external storage otherwise, so only one of the two places is searched.
            File file = !ContextUtils.isExternalStorageUsable(context) ? inFile : outFile;
            file = new File(file, "up_taf_logger");
            if (file.exists()) {
                list.add(file);
            }
            if (!list.isEmpty()) {
                String[] stringArray = new String[list.size()];
                for (int index = 0; index < list.size(); index++) {
                    stringArray[index] = list.get(index).getAbsolutePath();
                }
                zipAndReturn(context, "Other", stringArray, resultCallback);
            } else {
                resultCallback.onResult("");
            }
        } catch (Exception exception) {
            resultCallback.onResult("");
            Log.e("UPFilePlugin", "getOtherLogPath error. exception=" + exception.getMessage());
        }
        return null;
    }

    /**
     * 打包交易日志目录 Documents/Log（先找外部 files 目录，再找内部 files 目录），结果通过回调返回。
     *
     * @param context 上下文。
     */
    private void collectTradeLogs(Context context, @NonNull ResultCallback resultCallback) {
        try {
            File outFile = context.getExternalFilesDir(null);
            File inFile = context.getFilesDir();
            File inputFile = new File(outFile, "Documents/Log");
            // External storage is checked first, so if Documents/Log exists in both places only
            // the external copy is archived.
            if (!inputFile.exists()) {
                inputFile = new File(inFile, "Documents/Log");
            }
            if (inputFile.exists()) {
                // 压缩为 日期_Trade_Log.zip，回调压缩文件的绝对路径。
                zipAndReturn(context, "Trade", new String[]{inputFile.getAbsolutePath()}, resultCallback);
                return;
            }
            resultCallback.onResult("");
        } catch (Exception e) {
            resultCallback.onResult("");
        }
    }

    /**
     * Zips logPaths into the external cache dir under a name of the form
     * yyyyMMdd_<logType>_Log.zip, so logType "Trade" gives the day's digits followed by
     * _Trade_Log.zip, and a second request of the same type on the same day reuses that name. The
     * callback gets the absolute path only when zipFiles returns true and the file exists, else an
     * empty string, and it is called on the main thread. With a null callback nothing is zipped.
     */
    private void zipAndReturn(final Context context, final String logType, final String[] logPaths, final ResultCallback callback) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    final File output = new File(context.getExternalCacheDir(), dateFormat.format(new Date()) + "_" + logType + "_Log.zip");
                    final String resultPath = ZipUtils.zipFiles(output.getAbsolutePath(), logPaths) && output.exists() ? output.getAbsolutePath() : "";
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(resultPath);
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean handleAction(final String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("UPFilePlugin", "callbackId : " + callbackId + " action: " + action);
        Log.d("UPFilePlugin", "args : " + args.toString());
        // Only "getLogPath" is handled here; a type other than market, trade or other still
        // returns true but sends nothing back.
        if (TextUtils.equals(action, "getLogPath")) {
            String type = args.optString("type");
            ResultCallback callback = new LogResultCallback(this, callbackId, type);

            if (TextUtils.equals(type, "market")) {
                collectMarketLogs(context, callback);
            } else if (TextUtils.equals(type, "trade")) {
                collectTradeLogs(context, callback);
            } else if (TextUtils.equals(type, "other")) {
                collectOtherLogs(context, callback);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onAttached() {
        super.onAttached();
    }

    /**
     * Receives an archive path, or an empty string when no log directory was found or zipping did
     * not produce a file.
     */
    interface ResultCallback {
        void onResult(String path);
    }
}
