/*
 * Answers web-page queries for device identifiers by calling the matching DeviceInfo getter with
 * the plugin context and returning its result under "ret". Actions other than the four handled
 * ones return false without a reply.
 */
package app.hybrid.plugin;

import android.text.TextUtils;

import com.velrodor.sdk.hybrid.HybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

import device.DeviceInfo;

public class TafHandler extends HybridPlugin
{
    public TafHandler()
    {
        super("TAF");
    }

    @Override
    public boolean handleAction(String callbackId, String action, JSONObject args) throws JSONException
    {
        // Action names are matched exactly and are case-sensitive.
        if(TextUtils.equals(action, "getXUA")) {
            JSONObject dataResult = new JSONObject();
            dataResult.put("ret", DeviceInfo.getXua(context));
            sendSuccess(callbackId, dataResult);
        } else if(TextUtils.equals(action, "getGUID")) {
            JSONObject dataResult = new JSONObject();
            dataResult.put("ret", DeviceInfo.getGuid(context));
            sendSuccess(callbackId, dataResult);
        } else if(TextUtils.equals(action, "getToken")) {
            JSONObject dataResult = new JSONObject();
            dataResult.put("ret", DeviceInfo.getToken(context));
            sendSuccess(callbackId, dataResult);
        } else if(TextUtils.equals(action, "getAddress")) {
            JSONObject dataResult = new JSONObject();
            dataResult.put("ret", DeviceInfo.getAddress(context, 1));
            sendSuccess(callbackId, dataResult);
        } else {
            return false;
        }
        return true;
    }
}
