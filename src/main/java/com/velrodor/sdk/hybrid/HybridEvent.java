/*
 * Turns a native event into a javascript: URL that calls the page's event handler.
 */
package com.velrodor.sdk.hybrid;

import org.json.JSONObject;

/**
 * A native event pushed to the page as window.nativeEvent(service, event, JSON text).
 */
final class HybridEvent {
    final String serviceName;
    final String eventName;
    final JSONObject data;

    HybridEvent(String serviceName, String eventName, JSONObject data) {
        this.serviceName = serviceName;
        this.eventName = eventName;
        this.data = data;
    }

    /**
     * Appends to the given builder and returns all of its text, so pass an empty one. Null data
     * becomes {}, and a page without the handler skips the call; for example, ("a","b",null) gives
     * javascript:window.nativeEvent && window.nativeEvent("a","b",JSON.stringify({})).
     */
    public String buildScript(StringBuilder builder) {
        builder.append("javascript:").append("window.nativeEvent && window.nativeEvent(");
        builder.append(JSONObject.quote(serviceName)).append(",");
        builder.append(JSONObject.quote(eventName)).append(",");
        JSONObject finalData = data != null ? data : new JSONObject();
        builder.append("JSON.stringify(").append(finalData.toString()).append(")");
        builder.append(")");
        return builder.toString();
    }
}
