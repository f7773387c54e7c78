/*
 * Exposes string encryption to the hybrid web layer under the name Encrypt. A DES-named pair of
 * actions is backed by Encryptor and an SM2-named pair by UPSM. Each action reads "string" and
 * "key" from args and returns its output as "ret" through sendSuccess. Unknown actions return
 * false.
 */
package app.hybrid;

import android.text.TextUtils;
import android.util.Log;

import com.velrodor.base.encrypt.UPSM;
import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

import crypto.Encryptor;

public class EncryptPlugin extends HybridPlugin {

    public EncryptPlugin() {
        super("Encrypt");
    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException {
        Log.d("Encrypt", "callbackId : " + callbackId + " action: " + action);
        // Only the lengths of the input and the key are logged, not their contents.
        Log.d("Encrypt", "args string: " + args.optString("string").length());
        Log.d("Encrypt", "args key: " + (TextUtils.isEmpty(args.optString("key")) ? "" : args.optString("key").length()));
        Log.d("Encrypt", "args type: " + args.optString("type"));
        String string = args.optString("string");

        if (TextUtils.equals(action, "desEncrypt")) {
            String key = args.optString("key");
            if (TextUtils.isEmpty(key)) {
                // An empty key falls back to a fixed literal key instead of failing, unlike the
                // SM2 branches.
                key = "CHANGEME";
            }
            Encryptor encryptor = new Encryptor(key);
            // An empty input yields an empty "ret" without calling the encryptor.
            String result = !TextUtils.isEmpty(string) ? encryptor.encrypt(string) : "";

            JSONObject jo = new JSONObject();
            jo.put("ret", result);

            sendSuccess(callbackId, jo);
            return true;
        } else if (TextUtils.equals(action, "desDecrypt")) {
            String key = args.optString("key");
            if (TextUtils.isEmpty(key)) {
                key = "CHANGEME";
            }
            Encryptor encryptor = new Encryptor(key);
            String result = !TextUtils.isEmpty(string) ? encryptor.decrypt(string) : "";

            JSONObject jo = new JSONObject();
            jo.put("ret", result);
            sendSuccess(callbackId, jo);
            return true;
        } else if (TextUtils.equals(action, "sm2Encrypt")) {
            String key = args.optString("key");
            if (TextUtils.isEmpty(key)) {
                sendError(callbackId, "No SM2 Key found!");
                return false;
            }
            String option = args.optString("option");
            int optionNum = 0;
            if ("c1c2c3".equals(option)) {
                optionNum = 1;
            }

            String result = !TextUtils.isEmpty(string) ? UPSM.encrypt(key, string, optionNum, true) : "";

            JSONObject jo = new JSONObject();
            jo.put("ret", result);
            sendSuccess(callbackId, jo);
            return true;
        } else if (TextUtils.equals(action, "sm2Decrypt")) {
            String key = args.optString("key");
            if (TextUtils.isEmpty(key)) {
                sendError(callbackId, "No SM2 Key found!");
                return false;
            }
            String option = args.optString("option");
            int optionNum = 0;
            if ("c1c2c3".equals(option)) {
                optionNum = 1;
            }

            String result = !TextUtils.isEmpty(string) ? UPSM.encrypt(key, string, optionNum, false) : "";

            JSONObject jo = new JSONObject();
            jo.put("ret", result);
            sendSuccess(callbackId, jo);
            return true;
        }
        return false;
    }
}
