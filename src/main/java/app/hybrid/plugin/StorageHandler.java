/*
 * Gives web pages string key-value storage in a private SharedPreferences file. set writes every
 * non-empty pair in the arguments, get reads one key and delete removes one. Each reply is a JSON
 * object whose "ret" holds a status code or the stored string. The preferences are opened in
 * onAttached, which must run before any action.
 */
package app.hybrid.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.velrodor.sdk.hybrid.HybridPlugin;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存取器的处理类
 */
public class StorageHandler extends HybridPlugin
{
    SharedPreferences preferences;

    public StorageHandler()
    {
        super("Storage");
    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException
    {
        // set: 参数格式为 {key: value}，任意数量
        // get: 参数为 `key`，如果为空则返回空字符串
        // delete: 参数为 `key`
        Log.d("Storage", "callbackId : " + callbackId + " action: " + action);
        Log.d("Storage", "args : " + args.toString());

        if(TextUtils.equals(action, "set")) {
            // Stays -1 unless at least one pair is written. For example, {"a":"1","b":""} stores
            // a, skips b and replies ret 0, while {"b":""} alone replies -1.
            int ret = -1;
            Iterator<String> iterator = args.keys();
            while(iterator.hasNext()) {
                String name = iterator.next();
                String value = args.getString(name);
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                    continue;
                }
                // commit writes synchronously for each pair, so every stored value is persisted
                // before the reply is sent.
                preferences.edit().putString(name, value).commit();
                ret = 0;  // 只要保存了参数，就默认成功
            }
            JSONObject dataJson = new JSONObject();
            dataJson.put("ret", ret);
            sendSuccess(callbackId, dataJson);
        } else if (TextUtils.equals(action, "get")) {
            // A missing or empty key gives an empty string, the same reply as a key that was never
            // stored.
            String name = null;
            if (args.has("key")) {
                name = args.getString("key");
            }
            String value = "";
            if (!TextUtils.isEmpty(name)) {
                value = preferences.getString(name, "");
            }
            JSONObject dataJson = new JSONObject();
            dataJson.put("ret", value);
            sendSuccess(callbackId, dataJson);
        } else if (TextUtils.equals(action, "delete")) {
            // Unlike get, a missing key here makes getString throw, so the JSONException leaves
            // handleAction and no success reply is sent from here.
            String name = args.getString("key");
            preferences.edit().remove(name).commit();
            JSONObject dataJson = new JSONObject();
            // Replies 0 whether or not the key existed.
            dataJson.put("ret", 0);
            sendSuccess(callbackId, dataJson);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void onAttached()
    {
        super.onAttached();
        preferences = context.getSharedPreferences("com.velrodor.sdk.hybrid", Context.MODE_PRIVATE);
    }
}
