/*
 * Reads a log file off the main thread and packs its bytes into an AppLogFileReq along with the
 * device's guid, platform and xua. It then sends the request through one shared AppLogClient.
 * getInstance lazily creates the single instance with double-checked locking. After that, submit
 * may be called any number of times, and each call reports exactly once to its ZipCallback.
 */
package app.logs;

import android.content.Context;

import com.velrodor.taf.protocol.AppFile.AppLogClient;
import com.velrodor.taf.protocol.AppFile.AppLogFileReq;
import com.velrodor.taf.protocol.AppFile.E_PlatType;

import java.io.File;

import app.util.ThreadUtils;
import device.DeviceInfo;
import io.IoUtils;
import rpc.Call;
import rpc.ResultCallback;
import rpc.Response;

/**
 * Uploads packed log files to the AppFile servant ("uploadFile"); the callback runs on the main
 * thread.
 */
public final class ZipManager {
    private static final String SERVANT = "app_file";

    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully built instance.
     */
    private static volatile ZipManager instance;

    private final Context context;
    private final AppLogClient client;

    private ZipManager(Context context) {
        // The application context is kept because the instance is held in a static field.
        this.context = context.getApplicationContext();
        this.client = new AppLogClient(this.context, SERVANT);
    }

    /**
     * Only the first call's context is used; later callers get the same instance whatever context
     * they pass.
     */
    public static ZipManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ZipManager.class) {
                if (instance == null) {
                    instance = new ZipManager(context);
                }
            }
        }
        return instance;
    }

    public void submit(final String path, final String fileName, final ZipCallback callback) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                byte[] data = IoUtils.readBytes(new File(path));
                // A null read ends the upload with code -1, and no request is built.
                if (data == null) {
                    // Posted explicitly because this branch runs on the background thread.
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(-1, "");
                        }
                    });
                    return;
                }
                AppLogFileReq req = new AppLogFileReq();
                req.vFile = data;
                req.sGuid = DeviceInfo.getGuid(context);
                req.sFileName = fileName;
                req.ePlat = E_PlatType._E_PT_ADR;
                req.sXua = DeviceInfo.getXua(context);
                client.createTask(req).enqueue(new ResultCallback<AppLogClient.AppLogResult>() {
                    @Override
                    public void onResponse(Call<AppLogClient.AppLogResult> call, Response<AppLogClient.AppLogResult> response) {
                        AppLogClient.AppLogResult result = response.data;
                        // A failed transport and an empty result both map to -1.
                        if (!response.isSuccess() || result == null) {
                            callback.onResult(-1, "");
                        } else if (result.code != 0 || result.rsp.iCode != 0) {
                            // The outer code takes priority over the response's iCode; e.g. code 0
                            // with iCode 5 reports 5.
                            callback.onResult(result.code != 0 ? result.code : result.rsp.iCode, "");
                        } else {
                            // Success echoes the caller's fileName; no name is read from the
                            // response.
                            callback.onResult(0, fileName);
                        }
                    }
                });
            }
        });
    }

}
