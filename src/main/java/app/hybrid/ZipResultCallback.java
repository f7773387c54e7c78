/*
 * Finishes a log request once ZipManager is done. It sends zipLogPath to the page under the
 * original callback id, then deletes the intermediate archive that was handed to ZipManager.
 */
package app.hybrid;

import org.json.JSONException;
import org.json.JSONObject;

import app.logs.ZipCallback;

class ZipResultCallback implements ZipCallback {
    private final LogResultCallback logCallback;
    private final String sourcePath;

    ZipResultCallback(LogResultCallback logCallback, String logPath) {
        this.logCallback = logCallback;
        this.sourcePath = logPath;
    }

    @Override
    public void onResult(int code, final String zipLogPath) {
        if (logCallback.plugin.destroyed) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("logPath", zipLogPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logCallback.plugin.sendSuccess(logCallback.callbackId, json);
        // Deletion comes after the reply and, like the reply, is skipped when the plugin has been
        // destroyed.
        logCallback.plugin.deleteFile(sourcePath);
    }
}
