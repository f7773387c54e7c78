/*
 * Carries the reply to one JS call, identified by its callbackId, and renders it as a javascript:
 * URL that invokes window.nativeCallback if that function exists. Status is 0 for success and -1
 * for error, and an error message is added to the result object under the key "error".
 */
package com.velrodor.sdk.hybrid;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class NativeCallbackResult {
    final String callbackId;
    final int status;
    final JSONObject result;
    final String error;

    public static NativeCallbackResult createSuccess(String iKey, JSONObject result) {
        return new NativeCallbackResult(iKey, 0, result, null);
    }

    public static NativeCallbackResult createError(String iKey, String error) {
        return new NativeCallbackResult(iKey, -1, null, error);
    }

    private NativeCallbackResult(String iKey, int status, JSONObject result, String error) {
        this.callbackId = iKey;
        this.status = status;
        this.result = result;
        this.error = error;
    }

    /**
     * The appended script has the form nativeCallback(id, status, JSON.stringify({...})), so the
     * callback receives the result as a JSON string; the builder is appended to rather than
     * cleared, so callers reset it first.
     */
    public String buildScript(StringBuilder builder) throws JSONException {
        builder.append("javascript:").append("window.nativeCallback && window.nativeCallback(");
        appendCallbackId(builder, callbackId);
        builder.append(",");
        builder.append(status).append(",");
        JSONObject finalResult = result != null ? result : new JSONObject();
        if (!TextUtils.isEmpty(error)) {
            finalResult.put("error", error);
        }
        builder.append("JSON.stringify(").append(finalResult.toString()).append(")");
        builder.append(")");
        return builder.toString();
    }

    /**
     * Ids of up to 15 digits, optionally negative, are written as bare JS numbers ("42" gives 42);
     * anything else, including an empty id, becomes a quoted JS string.
     */
    private static void appendCallbackId(StringBuilder builder, String id) {
        if (id == null) {
            builder.append("null");
        } else if (id.matches("-?\\d{1,15}")) {
            builder.append(id);
        } else {
            builder.append(JSONObject.quote(id));
        }
    }
}
