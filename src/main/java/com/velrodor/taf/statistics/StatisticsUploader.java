/*
 * Converts stored data into the reporter's request structs, runs each call synchronously and
 * reduces the outcome to a boolean through succeeded. One EventReporter, created with the name
 * stat, serves all three uploads.
 */
package com.velrodor.taf.statistics;

import android.content.Context;

import com.velrodor.taf.protocol.Base.EventReporter;
import com.velrodor.taf.protocol.Base.EventStreamReq;
import com.velrodor.taf.protocol.Base.HEventNewReq;
import com.velrodor.taf.protocol.Base.HInstallInfo;
import com.velrodor.taf.protocol.Base.HUpgradeInfo;
import com.velrodor.taf.protocol.Base.Session;
import com.velrodor.taf.protocol.Base.SessionNew;
import com.velrodor.taf.protocol.Base.StatEvent;
import com.velrodor.taf.protocol.Base.StatEventList;
import com.velrodor.taf.protocol.Base.StatValue;

import device.DeviceInfo;
import rpc.Response;
import util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the stored statistics to the event reporting servant; each upload blocks and tells
 * whether the server took it.
 */
final class StatisticsUploader {
    private static final String TAG = "TAFStat";

    private final EventReporter reporter;
    private final Context context;

    StatisticsUploader(Context context) {
        this.context = context;
        this.reporter = new EventReporter(context, "stat");
    }

    boolean uploadStatistics(XuaInfo xuaInfo, String uid, byte[] devInfo, StatisticEntry[] entries) {
        Map<String, Map<String, StatEvent>> events = new HashMap<>();
        // Identity keys keep two StatEvents apart even if they would compare equal, since each one
        // stands for its own bid and key.
        Map<StatEvent, List<StatValue>> values = new IdentityHashMap<>();
        for (StatisticEntry entry : entries) {
            // Entries are grouped by bid, then by key; the first entry of a key fixes the event's
            // type, and later entries of that key only add values.
            Map<String, StatEvent> byKey = events.get(entry.bid);
            if (byKey == null) {
                byKey = new HashMap<>();
                events.put(entry.bid, byKey);
            }
            StatEvent event = byKey.get(entry.key);
            if (event == null) {
                event = new StatEvent(entry.type, null);
                byKey.put(entry.key, event);
                values.put(event, new ArrayList<StatValue>());
            }
            // The float sum is truncated to int, so 12.9 becomes 12; a null name is sent as empty.
            values.get(event).add(new StatValue((int) entry.value, entry.count, entry.name != null ? entry.name : ""));
        }
        // Value lists become arrays only after all entries are seen, since events are created with
        // a null array.
        for (Map.Entry<StatEvent, List<StatValue>> e : values.entrySet()) {
            e.getKey().vtValues = e.getValue().toArray(new StatValue[0]);
        }
        StatEventList list = new StatEventList(DeviceInfo.getGuidBytes(context), xuaInfo.xua,
                DeviceInfo.getToken(context), uid != null ? uid : "", events);
        Response<EventReporter.StatReportRsp> response = reporter.report(list).execute();
        // A missing response body counts as ret -1, so it fails like a server error.
        return succeeded("report", response.error, response.data != null ? response.data.ret : -1);
    }

    boolean uploadEventStream(String xua, String uid, byte[] devInfo, Session[] sessions) {
        // Null xua and uid are sent as empty strings; the sessions go as given.
        EventStreamReq req = new EventStreamReq(DeviceInfo.getGuidBytes(context), xua != null ? xua : "",
                uid != null ? uid : "", sessions);
        Response<EventReporter.EventStreamRsp> response = reporter.reportEventStream(req).execute();
        return succeeded("reportEventStream", response.error, response.data != null ? response.data.ret : -1);
    }

    boolean uploadEventStreamNew(SessionNew[] sessions, HInstallInfo installInfo, HUpgradeInfo[] upgradeInfos) {
        HEventNewReq req = new HEventNewReq(installInfo, upgradeInfos, sessions);
        Response<EventReporter.EventNewStreamRsp> response = reporter.reportEventNewStream(req).execute();
        return succeeded("reportEventNewStream", response.error, response.data != null ? response.data.ret : -1);
    }

    /**
     * Success needs both no transport error and a return code of 0; anything else is logged with
     * the function name.
     */
    private static boolean succeeded(String func, Throwable error, int ret) {
        if (error != null || ret != 0) {
            Logger.info(TAG, "%s failed: %s %d", func, error, ret);
            return false;
        }
        return true;
    }
}
