/*
 * Pairs start and end calls through one shared map from a composed key to an elapsedRealtime
 * timestamp. The end call removes the entry and turns it into a cost, and every record becomes a
 * row inserted through the statistics provider. Access to the map is synchronized on the map
 * itself.
 */
package com.velrodor.taf.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velrodor.common.UPApplication2;
import com.velrodor.taf.TAFProviderInvoke;
import com.velrodor.taf.protocol.Base.E_EventType;

import device.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the new event stream: pages shown and left (with the time spent) and network requests
 * (with the time they took and their result). A request's time runs from recordValue to the
 * recordEventDetail with the same address, key, page and id.
 */
public final class ActivityStatistics {
    /**
     * Start times by composed key, shared by the request and page paths; the uptime clock keeps
     * costs unaffected by wall-clock changes.
     */
    private static final Map<String, Long> startTimes = new HashMap<>();

    private ActivityStatistics() {
    }

    /**
     * 1 while device readings must not be collected (the privacy policy is not agreed yet).
     */
    public static int getEnabledFlag() {
        return DeviceInfo.isStrictPrivacyMode() ? 1 : 0;
    }

    /**
     * In the test environments the uploaded sessions are also written to the log.
     */
    public static boolean isOfflineMode() {
        Context context = UPApplication2.getInstance();
        return context != null && DeviceInfo.isTestMode(context);
    }

    /**
     * Marks the start of a request (or connection) to the address.
     */
    public static void recordValue(int reqType, String url, String key, String page, long id) {
        synchronized (startTimes) {
            // A second start with the same key overwrites the first, so the cost runs from the
            // latest start.
            startTimes.put(requestKey(url, key, page, id), SystemClock.elapsedRealtime());
        }
    }

    /**
     * Records the end of a request (or connection) with its event group and result code.
     */
    public static void recordEventDetail(int reqType, String url, String key, String page, long id, int group, int code, String ext) {
        // Removing the start makes each start count once; an end with no matching start records a
        // cost of 0.
        long cost = elapsedSince(requestKey(url, key, page, id));
        ContentValues values = new ContentValues();
        values.put("event_key", key);
        values.put("page", page);
        values.put("req_type", reqType);
        values.put("url", url);
        values.put("event_group", group);
        values.put("cost_time", cost);
        // Code and id go into the JSON object as strings, so a code of 200 is stored as "200".
        JSONObject property = new JSONObject();
        try {
            property.put("code", String.valueOf(code));
            property.put("id", String.valueOf(id));
        } catch (JSONException e) {
            // plain values
        }
        values.put("event_property", property.toString());
        // A null or empty ext adds no ext_info column.
        if (!TextUtils.isEmpty(ext)) {
            values.put("ext_info", ext);
        }
        insert(values);
    }

    /**
     * A web page was shown.
     */
    public static void trackEvent(String url, String title) {
        synchronized (startTimes) {
            startTimes.put(pageKey(url), SystemClock.elapsedRealtime());
        }
        // The enter event is stored with cost 0; the start kept here is what the matching
        // trackPage measures against.
        insert(pageValues(url, title, E_EventType._E_ET_H5_ENTER, 0));
    }

    /**
     * A web page was left; the time since it was shown goes with it.
     */
    public static void trackPage(String url, String title) {
        insert(pageValues(url, title, E_EventType._E_ET_H5_EXIT, elapsedSince(pageKey(url))));
    }

    private static ContentValues pageValues(String url, String title, int eventType, long cost) {
        ContentValues values = new ContentValues();
        values.put("event_key", title != null ? title : "");
        values.put("page", url);
        values.put("event_type", eventType);
        values.put("cost_time", cost);
        return values;
    }

    /**
     * Example: a start at 10000 ms and a call at 12500 ms return 2500; the entry is removed, so a
     * second call for the same key returns 0.
     */
    private static long elapsedSince(String key) {
        Long start;
        synchronized (startTimes) {
            start = startTimes.remove(key);
        }
        return start != null ? SystemClock.elapsedRealtime() - start : 0;
    }

    private static String requestKey(String url, String key, String page, long id) {
        // Null parts appear as the text null, so a null key and the string "null" share an entry.
        return url + '|' + key + '|' + page + '|' + id;
    }

    private static String pageKey(String url) {
        return "page|" + url;
    }

    private static void insert(ContentValues values) {
        Context context = UPApplication2.getInstance();
        // Nothing is recorded while the application instance is unavailable.
        if (context != null) {
            TAFProviderInvoke.insertProvider(context, "statistics", "statisticsEventNew", values);
        }
    }
}
