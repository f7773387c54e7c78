/*
 * Records usage statistics and event rows into two SQLite databases and uploads them in batches,
 * with all database work done on one background HandlerThread. call2 and insert2 only post
 * messages to that thread's Handler, so inserts, session bookkeeping, config changes and uploads
 * run one at a time in posting order. Inserted rows go to one of three stores: an aggregated
 * statistics table tagged with a hash of the xua string, a legacy event table grouped into
 * inactivity-based sessions, or a newer event table grouped by a session id plus a stage number.
 * Uploads run at startup, on request, after every twentieth row, or when a legacy session opens;
 * rows are deleted only after an upload reports success. A key/value config table holds install
 * time, version history, uid, account id and the last upload time for each upload type.
 */
package com.velrodor.taf.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.velrodor.taf.TAFProviderInvoke;
import com.velrodor.taf.protocol.Base.Event;
import com.velrodor.taf.protocol.Base.HBaseInfoNew;
import com.velrodor.taf.protocol.Base.HEventNew;
import com.velrodor.taf.protocol.Base.HInstallInfo;
import com.velrodor.taf.protocol.Base.HNetWorkInfo;
import com.velrodor.taf.protocol.Base.HRuntimeInfo;
import com.velrodor.taf.protocol.Base.HUpgradeInfo;
import com.velrodor.taf.protocol.Base.Session;
import com.velrodor.taf.protocol.Base.SessionNew;

import j7.ContextUtils;
import j7.StringRes2;
import device.DeviceInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计内容提供器类
 *
 */
public final class StatisticsService extends TAFProviderInvoke {
    private static final String TAG = "TAFStat";

    /**
     * Session id for the new event database; null or empty means the next new-path insert opens a
     * session. It is cleared when the uid or account id changes, or when the matching session is
     * uploaded and deleted.
     */
    private static String currentSessionIdNew;
    /**
     * Legacy session id in whole seconds of the wall clock; 0 means no session has been opened in
     * this process yet.
     */
    private static int currentSessionId;
    /**
     * Uses elapsedRealtime, so the ten-minute inactivity check is not affected by wall-clock
     * changes.
     */
    private static long lastEventElapsed;
    private static String xua = null;
    /**
     * 0 means the xua has not been recorded yet, so ensureXuaRecorded retries on every call until
     * it gets a non-empty xua.
     */
    private static int xuaHash = 0;
    /**
     * Wall-clock time at construction; it becomes the sid of every new-path session in this
     * process, which is why sessions are told apart by stage.
     */
    private static long serviceStartTime;

    /**
     * Raised by one each time a new-path session opens; events store the current value so that
     * sessions sharing the same sid can be queried apart, e.g. the first session gets stage 1 and
     * the one opened after a uid change gets stage 2.
     */
    private final AtomicInteger stageCounter = new AtomicInteger();

    private StatisticsDB db;
    private StatisticsNewDB newDb;
    private StatisticsUploader uploader;
    private Handler handler;
    private HInstallInfo installInfo;
    /**
     * Stays null when no upgrade has been recorded or the version check fails.
     */
    private HUpgradeInfo[] upgradeInfos;

    public StatisticsService(Context context) {
        super(context);

        // The thread must be started before getLooper is called below, or the Handler would have
        // no looper to bind to.
        HandlerThread thread = new HandlerThread("TAFStatisticsService");
        thread.start();

        this.uploader = new StatisticsUploader(context);
        this.db = new StatisticsDB(context);
        this.newDb = new StatisticsNewDB(context);

        // Set before the Handler exists, so no queued insert can open a new-path session with an
        // unset start time.
        serviceStartTime = System.currentTimeMillis();
        // Both run synchronously on the constructing thread and read and write the config table
        // directly, before any message is handled.
        initInstallInfo();
        checkVersion();
        handler = new Handler(thread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Every exception is logged and swallowed, so one bad message cannot stop the
                // looper thread from handling later ones.
                try {
                    switch (msg.what) {
                        case 0:
                            cleanExpiredData();
                            break;
                        case 1:
                            // arg1 carries the immediate flag and arg2 the upload type, as packed
                            // by postUploadMessage.
                            uploadByType(msg.arg1 > 0 ? true : false, msg.arg2);
                            break;
                        case 2:
                            Bundle data = msg.getData();
                            insertRecord(data.getString("path"), (ContentValues) data.getParcelable("values"));
                            break;
                        case 3:
                            String uid = (String) msg.obj;
                            // Only a real change clears the session id, so the next new-path event
                            // opens a session that carries the new uid; sending the same uid again
                            // does nothing.
                            if (!TextUtils.equals(getConfig("uid"), uid)) {
                                currentSessionIdNew = null;
                                saveConfig("uid", (String) msg.obj);
                            }
                            break;
                        case 4:
                            String accountId = (String) msg.obj;
                            if (!TextUtils.equals(getConfig("account_id"), accountId)) {
                                currentSessionIdNew = null;
                                saveConfig("account_id", (String) msg.obj);
                            }
                            break;
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getLocalizedMessage());
                }
                return true;
            }
        });
        // Cleanup is queued before the first upload, so expired rows are dropped before they could
        // be sent. The startup upload is type 0 and not immediate, so it runs only if the interval
        // stored under the legacy session key has passed.
        handler.sendEmptyMessage(0);
        postUploadMessage(0, false);
    }

    /**
     * A stored install time that is missing, unparseable or not positive is replaced by the
     * current time and saved, so the first recorded value stays the same across restarts.
     */
    private void initInstallInfo() {
        long installTime = -1;
        String timeStr = getConfig("install_time");
        if (!TextUtils.isEmpty(timeStr)) {
            try {
                installTime = Long.parseLong(timeStr);
            } catch (Exception e) {
                // Ignored
            }
        }
        if (installTime <= 0) {
            installTime = System.currentTimeMillis();
            saveConfig("install_time", String.valueOf(installTime));
        }
        installInfo = new HInstallInfo();
        installInfo.lInstallTime = installTime;
    }

    /**
     * Keeps the last seen versionName and an underscore-joined list of upgrade times. On first run
     * only the version is stored; when the version differs, the current time is appended, e.g.
     * "1000" becomes "1000_2000" and yields two HUpgradeInfo entries. The array is rebuilt on
     * every start while a list exists, even without a new upgrade. Any exception, such as the
     * package not being found, is ignored.
     */
    private void checkVersion() {
        try {
            PackageManager manager = this.context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.context.getPackageName(), 0);
            String versionName = info.versionName;
            if (TextUtils.isEmpty(versionName)) {
                return;
            }
            String version = getConfig("version");
            // Null means no version was ever stored, so a first run is not counted as an upgrade.
            if (version == null) {
                saveConfig("version", versionName);
                return;
            }
            String upgradeInfo = getConfig("upgrade_info");
            if (!TextUtils.equals(version, versionName)) {
                saveConfig("version", versionName);
                long time = System.currentTimeMillis();
                upgradeInfo = (upgradeInfo == null) ? String.valueOf(time) : (upgradeInfo + '_' + time);
                saveConfig("upgrade_info", upgradeInfo);
            }
            if (upgradeInfo != null) {
                String[] timestamps = upgradeInfo.split("_");
                if (timestamps.length > 0) {
                    upgradeInfos = new HUpgradeInfo[timestamps.length];
                    for (int i = 0; i < timestamps.length; i++) {
                        HUpgradeInfo tupgradeInfo = new HUpgradeInfo();
                        tupgradeInfo.lUpgradeTime = Long.parseLong(timestamps[i]);
                        upgradeInfos[i] = tupgradeInfo;
                    }
                }
            }
        } catch (Exception e) {
            // Ignored
        }
    }

    /**
     * Runs on the handler thread. Any path other than the three handled ones inserts nothing,
     * though the time value is still added and the xua check still runs.
     */
    private void insertRecord(String path, ContentValues values) {
        // Makes sure xuaHash is set before statistics rows are tagged; if no xua is available yet,
        // rows are tagged 0.
        ensureXuaRecorded();

        // Only the new event path writes to the second database; both databases have a table named
        // statistics_event.
        SQLiteDatabase wdb = "statisticsEventNew".equals(path) ? this.newDb.getWritableDatabase() : this.db.getWritableDatabase();
        long currentTime = System.currentTimeMillis();
        // Every row gets the wall-clock insert time, replacing any time value the caller supplied.
        values.put("time", currentTime);
        String table = null;
        if ("statistics".equals(path)) {
            values.put("xua", xuaHash);
            table = "statistics";
        } else if ("statisticsEvent".equals(path)) {
            // Compares elapsedRealtime, which is not affected by wall-clock changes.
            // currentSessionId starts at 0, so the first event after process start always opens a
            // new session.
            if (currentSessionId == 0 || (SystemClock.elapsedRealtime() - lastEventElapsed) > 10 * 60 * 1000) { // start a new session after 10 minutes without events
                // The session id is the current time in whole seconds, e.g. a currentTime of
                // 1234567 ms gives sid 1234.
                currentSessionId = (int) (currentTime / 1000);

                ContentValues cv = new ContentValues(2);
                cv.put("sid", currentSessionId);
                cv.put("s_time", currentTime);
                wdb.insert(getTableName(2), null, cv);

                // Opening a new legacy session uploads right away; querySessions skips the current
                // sid, so this sends the sessions that came before it.
                postUploadMessage(2, true);
            }
            // Updated after the check, so the gap is always measured from the previous event.
            lastEventElapsed = SystemClock.elapsedRealtime();
            values.put("sid", currentSessionId);
            table = "statistics_event";
        } else if ("statisticsEventNew".equals(path)) {
            if (TextUtils.isEmpty(currentSessionIdNew)) {
                // Every new-path session in this process reuses the service start time as its sid;
                // the stage written next keeps them apart.
                currentSessionIdNew = String.valueOf(serviceStartTime);

                ContentValues cv = new ContentValues(8);
                cv.put("sid", currentSessionIdNew);
                cv.put("stage", stageCounter.incrementAndGet());
                cv.put("s_time", currentTime);
                // uid and account id are captured once when the session opens, not per event.
                cv.put("uid", getConfig("uid"));
                cv.put("account_id", getConfig("account_id"));
                cv.put("timezone", StringRes2.getTimezone());
                cv.put("locale", StringRes2.getLocale());
                cv.put("language", StringRes2.getLanguage());
                cv.put("boottime", StringRes2.getBootTime());
                wdb.insert(getTableName(3), null, cv);
            }
            values.put("sid", currentSessionIdNew);
            // get() returns the stage of the session opened most recently, which matches the sid
            // set above.
            values.put("stage", stageCounter.get());
            // Runtime fields are added to each event only when the enabled flag is not 1.
            if (ActivityStatistics.getEnabledFlag() != 1) {
                values.put("cur_disk_space", StringRes2.getDiskSpace());
                values.put("net_type", StringRes2.getNetType(this.context));
                values.put("cur_mem_space", StringRes2.getMemorySpace());
            }
            table = "statistics_event";
        }

        if (table != null) {
            // upload once every 20 inserted rows
            boolean upload = (wdb.insert(table, null, values) % 20) == 0;
            if ("statistics".equals(path) && upload) {
                postUploadMessage(1, true);
            } else if ("statisticsEventNew".equals(path) && upload) {
                postUploadMessage(3, true);
            }
        }
    }

    /**
     * Flattens a JSON object into a string map. It returns null for empty input or when parsing
     * fails at once; if parsing fails after the map is made, the map filled so far is returned.
     */
    private Map<String, String> parseProperties(String json) {
        Map<String, String> properties = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jobj = new JSONObject(json);
                Iterator keys = jobj.keys();
                properties = new HashMap<>();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    String value = jobj.getString(key);
                    properties.put(key, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return properties;
    }

    /**
     * Writes a one-line debug dump of a session and its events, but only in offline mode. The
     * runtime fields are joined with "|".
     */
    private void logSession(SessionNew session) {
        if (ActivityStatistics.isOfflineMode()) {
            StringBuilder sb = new StringBuilder();
            sb.append("sId:").append(session.sSessionID).append(",");
            sb.append("sTime:").append(session.lStartTime).append(",");
            sb.append("eTime:").append(session.lEndTime).append(",");
            sb.append("uid:").append(session.hBaseInfo.sUid).append(",");
            sb.append("accountId:").append(session.hBaseInfo.sAccountId).append(",");

            HEventNew[] events = session.vHEvents;
            if (events != null && events.length > 0) {
                sb.append("events:{\n");
                for (HEventNew event : session.vHEvents) {
                    sb.append("page:").append(event.sPageName).append(",");
                    sb.append("key:").append(event.sEventKey).append(",");
                    if (event.mEventPropertyValue != null) {
                        sb.append("prop:").append(new JSONObject(event.mEventPropertyValue)).append(",");
                    }
                    sb.append("time:").append(event.lTime).append(",");
                    sb.append("group:").append(event.eEventGroup).append(",");
                    sb.append("type:").append(event.eEventType).append(",");
                    sb.append("level:").append(event.iEventLevel).append(",");
                    sb.append("reqType:").append(event.eRequestType).append(",");
                    sb.append("cost:").append(event.lCostTime).append(",");
                    sb.append("url:").append(event.sRequestURL).append(",");
                    if (event.hRuntimeInfo != null) {
                        sb.append("curDisk:").append(event.hRuntimeInfo.lCurDiskSpace).append("|").append(event.hRuntimeInfo.lCpuCurFreq).append("|").append(event.hRuntimeInfo.lCurMemorySpace).append("|").append(",");
                        if (event.hRuntimeInfo.hNetWorkInfo != null) {
                            sb.append("curNet:").append(event.hRuntimeInfo.hNetWorkInfo.eType).append("|").append(event.hRuntimeInfo.hNetWorkInfo.iSignal).append("|").append(event.hRuntimeInfo.hNetWorkInfo.sIp).append("|").append(event.hRuntimeInfo.hNetWorkInfo.sOperator).append(",");
                        }
                    }
                    if (event.mExtInfo != null) {
                        sb.append("ext:").append(new JSONObject(event.mExtInfo));
                    }
                    sb.append("\n");
                }
                sb.append("\n}");
            }
            Log.d(TAG, sb.toString());
        }
    }

    /**
     * 是否进行一般的上传任务
     *
     * @param sessionType 上传任务类型
     * @return 距上次上传是否已超过两小时
     */
    private boolean isUploadDue(int sessionType) {
        String latestUploadTimeKey = "latest_upload_time_session";
        if (sessionType == 1) {
            latestUploadTimeKey = "latest_upload_time";
        } else if (sessionType == 3) {
            latestUploadTimeKey = "latest_upload_time_session_new";
        }

        long latestUploadTime = 0;
        String temp = getConfig(latestUploadTimeKey);
        try {
            latestUploadTime = Long.parseLong(temp);
        } catch (Exception e) {
            // Ignored
        }
        return Math.abs(System.currentTimeMillis() - latestUploadTime) >= 2 * 3600 * 1000;
    }

    /**
     * 根据类型选择后台上传任务
     *
     * @param immediately true: 立即上传; false：根据时间间隔上传
     * @param type        上传任务类型
     */
    private void uploadByType(boolean immediately, int type) {
        if (!ContextUtils.isNetworkAvailable(this.context)) {
            return;
        }
        if (!immediately && !isUploadDue(type)) {
            return;
        }
        byte[] deviceInfo = DeviceInfo.getDeviceInfoBytes(this.context);
        if (deviceInfo == null) {
            return;
        }
        String uid = getConfig("uid");
        // 1: statistics, 2: event sessions, 3: new event sessions, 0: all
        if (type == 1) {
            uploadEvents(uid, deviceInfo);
        } else if (type == 2) {
            uploadSessions(uid, deviceInfo);
        } else if (type == 3) {
            uploadNewSessions();
        } else if (type == 0) {
            uploadEvents(uid, deviceInfo);
            uploadSessions(uid, deviceInfo);
            uploadNewSessions();
        }
    }

    /**
     * Returns the legacy events of one session, with their times turned from milliseconds into
     * seconds, or null when there are none or the query fails.
     */
    private Event[] queryEvents(SQLiteDatabase db, long sessionId) {
        Event[] events = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT  type, key, value, time FROM statistics_event WHERE sid=?",
                    new String[]{String.valueOf(sessionId)});
            if (cursor != null && cursor.moveToFirst()) {
                events = new Event[cursor.getCount()];
                for (int i = 0; ; i++) {
                    Event event = new Event();
                    event.eType = cursor.getInt(0);
                    event.sKey = cursor.getString(1);
                    event.sValue = cursor.getString(2);
                    event.iTime = cursor.getLong(3) / 1000;
                    events[i] = event;
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Ignored
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * Returns the new-path events that match both sid and stage, because sessions in one process
     * share a sid. CPU frequency, signal, IP and operator are left unset. It returns null when
     * there are no rows or on any error.
     */
    private HEventNew[] queryEventsNew(SQLiteDatabase db, String sessionId, long stage) {
        HEventNew[] events = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT  event_key, page, event_property, time, event_group, event_type, event_level, req_type, cost_time, url, cur_disk_space, net_type, ext_info, cur_mem_space, app_state FROM statistics_event WHERE sid=? AND stage=?",
                    new String[]{sessionId, String.valueOf(stage)});
            if (cursor != null && cursor.moveToFirst()) {
                events = new HEventNew[cursor.getCount()];
                for (int i = 0; ; i++) {
                    HEventNew event = new HEventNew();
                    event.sEventKey = cursor.getString(0); // key
                    event.sPageName = cursor.getString(1); // page
                    // Property and ext_info columns hold JSON text; parseProperties gives null for
                    // empty or malformed text.
                    event.mEventPropertyValue = parseProperties(cursor.getString(2)); // event_property
                    event.lTime = cursor.getLong(3); // time
                    event.eEventGroup = cursor.getInt(4); // event_group
                    event.eEventType = cursor.getInt(5); // event_type
                    event.iEventLevel = cursor.getInt(6); // event_level
                    event.eRequestType = cursor.getInt(7); // req_type
                    event.lCostTime = cursor.getLong(8); // cost_time
                    event.sRequestURL = cursor.getString(9); // url
                    event.hRuntimeInfo = new HRuntimeInfo();
                    event.hRuntimeInfo.lCurDiskSpace = cursor.getLong(10); // cur_disk_space
                    event.hRuntimeInfo.hNetWorkInfo = new HNetWorkInfo();
                    event.hRuntimeInfo.hNetWorkInfo.eType = cursor.getInt(11); // net_type
                    event.mExtInfo = parseProperties(cursor.getString(12)); // ext_info
                    event.hRuntimeInfo.lCurMemorySpace = cursor.getLong(13); // cur_mem_space
                    event.hRuntimeInfo.eFrontEndStatus = cursor.getInt(14); // app_state
                    events[i] = event;
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Ignored
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * replace deletes any existing row that conflicts on a unique constraint and then inserts this
     * one; getConfig returns the first matching value.
     */
    private void saveConfig(String key, String value) {
        SQLiteDatabase db = this.db.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("key", key);
        cv.put("value", value);
        db.replace("config", null, cv);
    }

    /**
     * The key mapping matches isUploadDue, so type 2 and any other value share the legacy session
     * key.
     */
    private void saveLatestUploadTime(int type) {
        if (type == 1) {
            saveConfig("latest_upload_time", String.valueOf(System.currentTimeMillis()));
        } else if (type == 3) {
            saveConfig("latest_upload_time_session_new", String.valueOf(System.currentTimeMillis()));
        } else {
            saveConfig("latest_upload_time_session", String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * 发起上传任务
     *
     * @param now  true: 立即上传; false: 根据时间间隔后发起
     * @param type 任务类型
     */
    private void postUploadMessage(int type, boolean now) {
        // The parameters are (type, now), but the message packs the flag into arg1 and the type
        // into arg2, which is the order uploadByType is called with.
        handler.obtainMessage(1, now ? 1 : 0, type).sendToTarget();
    }

    /**
     * 上传事件统计信息
     *
     * @param uid     UID
     * @param devInfo 设备信息
     */
    private void uploadSessions(String uid, byte[] devInfo) {
        ensureXuaRecorded();
        Session[] sessions = querySessions();
        if (sessions == null) {
            return;
        }
        if (this.uploader.uploadEventStream(xua, uid, devInfo, sessions)) {
            deleteSessions(sessions);
            saveLatestUploadTime(2);
        }
    }

    /**
     * Sends every new-path session, the current one included; on success deleteNewSessions also
     * clears currentSessionIdNew, so the next event opens a session with a new stage.
     */
    private void uploadNewSessions() {
        SessionNew[] sessions = queryNewSessions();
        if (sessions == null) {
            return;
        }
        if (this.uploader.uploadEventStreamNew(sessions, installInfo, upgradeInfos)) {
            deleteNewSessions(sessions);
            saveLatestUploadTime(3);
        }
    }

    /**
     * 上传所有统计事件信息
     *
     * @param uid     UID
     * @param devInfo 设备信息
     */
    private void uploadEvents(String uid, byte[] devInfo) {
        XuaInfo[] xuas = queryXuaRecords();
        if (xuas == null || xuas.length <= 0) {
            return;
        }
        boolean result = true;

        for (int i = 0; i < xuas.length; i++) {
            XuaInfo xuaInfo = xuas[i];
            StatisticEntry[] entries = queryEventSummaries(xuaInfo.hash);
            if (entries != null && entries.length > 0) {
                // Each xua's rows are deleted once its own upload works. If any xua fails, result
                // stays false and the upload time is not saved, so the next pass retries.
                boolean uploaded = this.uploader.uploadStatistics(xuaInfo, uid, devInfo, entries);
                result &= uploaded;
                if (uploaded) {
                    deleteEventsByXua(1, xuaInfo.hash);
                }
            }

            // A xua row is removed only when it has no rows left and differs from this process's
            // xua; while xua is still null no xua row is removed.
            if ((entries == null || entries.length == 0) && (xua != null && !TextUtils.equals(xua, xuaInfo.xua))) {
                // 删除多余的xua
                deleteXuaByHash(xuaInfo.hash);
            }
        }

        if (result) {
            saveLatestUploadTime(1);
        }
    }

    /**
     * 删除过期数据
     */
    private void cleanExpiredData() {
        long before = System.currentTimeMillis() - 5 * 24 * 3600 * 1000;
        String[] args = new String[]{String.valueOf(before)};
        SQLiteDatabase db = this.db.getWritableDatabase();
        db.delete(getTableName(2), "e_time <= ?", args);
        db.delete(getTableName(1), "time <= ?", args);

        SQLiteDatabase newDb = this.newDb.getWritableDatabase();
        newDb.delete(getTableName(3), "e_time <= ?", args);
    }

    /**
     * Each delete has its own try, so one failure does not stop the rest from being deleted.
     */
    private void deleteSessions(Session[] sessions) {
        SQLiteDatabase db = this.db.getWritableDatabase();
        for (Session session : sessions) {
            try {
                db.delete(getTableName(2), "sid=?",
                        new String[]{String.valueOf(session.iSessionId)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes by sid alone. Clearing currentSessionIdNew when it matches makes the next new-path
     * insert open a fresh session row.
     */
    private void deleteNewSessions(SessionNew[] sessions) {
        SQLiteDatabase newDb = this.newDb.getWritableDatabase();
        for (SessionNew session : sessions) {
            try {
                newDb.delete(getTableName(3), "sid=?",
                        new String[]{session.sSessionID});

                if (TextUtils.equals(currentSessionIdNew, session.sSessionID)) {
                    currentSessionIdNew = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * type is mapped through getTableName, so 1 selects the statistics table.
     */
    private void deleteEventsByXua(int type, int xua) {
        SQLiteDatabase db = this.db.getWritableDatabase();
        db.delete(getTableName(type), "xua = ? ", new String[]{String.valueOf(xua)});
    }

    private void deleteXuaByHash(int xua) {
        SQLiteDatabase db = this.db.getWritableDatabase();
        db.delete("xua", "hash = ?", new String[]{String.valueOf(xua)});
    }

    /**
     * Fetches and caches the xua once. The transaction commits the xua row and the retagging of
     * untagged statistics rows together, or commits neither.
     */
    private void ensureXuaRecorded() {
        if (xuaHash != 0) {
            return;
        }
        xua = DeviceInfo.getXua(this.context);
        if (TextUtils.isEmpty(xua)) {
            return;
        }
        xuaHash = xua.hashCode();
        SQLiteDatabase db = this.db.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("hash", xuaHash);
            cv.put("xua", xua);
            db.replace("xua", null, cv);

            cv.clear();
            cv.put("xua", xuaHash);
            db.update(getTableName(1), cv, "xua = NULL OR xua = 0", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns null when the key is missing; an exception from the query propagates, with the
     * cursor still closed.
     */
    private String getConfig(String key) {
        SQLiteDatabase db = this.db.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(false, "config", new String[]{"value"}, "key = ?", new String[]{key},
                    null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 查询指定xua的所有事件统计信息
     *
     * @param xua xua
     * @return 事件列表
     */
    private StatisticEntry[] queryEventSummaries(int xua) {
        SQLiteDatabase db = this.db.getWritableDatabase();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT bid, key, type, name, SUM(value) AS value, COUNT(*) AS count ");
        sql.append("FROM statistics ");
        sql.append("WHERE xua = ? ");
        sql.append("GROUP BY bid, key, name");
        StatisticEntry[] entries = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql.toString(), new String[]{String.valueOf(xua)});
            if (cursor != null && cursor.moveToFirst()) {
                entries = new StatisticEntry[cursor.getCount()];
                for (int i = 0; ; i++) {
                    entries[i] = new StatisticEntry(cursor.getString(0), cursor.getString(1),
                            cursor.getInt(2), cursor.getString(3),
                            cursor.getFloat(4), cursor.getInt(5));
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return entries;
    }

    /**
     * 查询统计事件信息
     *
     * @return 事件列表
     */
    private Session[] querySessions() {
        SQLiteDatabase db = this.db.getWritableDatabase();
        Session[] sessions = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT sid,s_time,e_time  FROM statistics_session WHERE sid !=?", new String[]{String.valueOf(currentSessionId)});
            if (cursor != null && cursor.moveToFirst()) {
                sessions = new Session[cursor.getCount()];
                for (int i = 0; ; i++) {
                    Session session = new Session();
                    session.iSessionId = cursor.getInt(0);
                    session.iStartTime = cursor.getLong(1) / 1000;
                    session.iEndTime = cursor.getLong(2) / 1000;
                    session.vtEvents = queryEvents(db, session.iSessionId);
                    sessions[i] = session;
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sessions;
    }

    /**
     * Reads every new-path session; xua and guid are fetched live from DeviceInfo rather than
     * stored, and each session is logged when offline mode is on.
     */
    private SessionNew[] queryNewSessions() {
        SQLiteDatabase db = this.newDb.getWritableDatabase();
        SessionNew[] sessions = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT sid, s_time, e_time, uid, account_id, timezone, locale, language, boottime, stage FROM statistics_session", null);
            if (cursor != null && cursor.moveToFirst()) {
                sessions = new SessionNew[cursor.getCount()];
                for (int i = 0; ; i++) {
                    SessionNew session = new SessionNew();
                    session.sSessionID = cursor.getString(0);
                    session.lStartTime = cursor.getLong(1);
                    session.lEndTime = cursor.getLong(2);
                    session.hBaseInfo = new HBaseInfoNew();
                    session.hBaseInfo.sXua = DeviceInfo.getXua(this.context);
                    session.hBaseInfo.sGuid = DeviceInfo.getGuid(this.context);
                    session.hBaseInfo.sUid = cursor.getString(3);
                    session.hBaseInfo.sAccountId = cursor.getString(4);
                    session.hBaseInfo.sTimezone = cursor.getString(5);
                    session.hBaseInfo.sLocale = cursor.getString(6);
                    session.hBaseInfo.sLanguage = cursor.getString(7);
                    session.hBaseInfo.lBootTime = cursor.getLong(8);
                    long stage = cursor.getLong(9);
                    // Marks the base info with protocol version 1.
                    session.hBaseInfo.eProtocolVersion = 1;
                    // The stage read from the session row picks out only that session's events
                    // under the shared sid.
                    session.vHEvents = queryEventsNew(db, session.sSessionID, stage);
                    logSession(session);
                    sessions[i] = session;
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sessions;
    }

    /**
     * 获取统计表名
     *
     * @param type session类型
     * @return 表名
     */
    private String getTableName(int type) {
        return (type == 2 || type == 3) ? "statistics_session" : "statistics";
    }

    /**
     * Column order matters: queryXuaRecords reads hash at index 0 and the xua text at index 1.
     */
    private static final String[] xuaColumns = new String[]{"hash", "xua"};

    /**
     * 获取记录所有xua的列表
     *
     * @return xua hash列表
     */
    private XuaInfo[] queryXuaRecords() {
        SQLiteDatabase db = this.db.getWritableDatabase();
        XuaInfo[] xuas = null;
        Cursor cursor = null;
        try {
            cursor = db.query(false, "xua", xuaColumns, null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                xuas = new XuaInfo[cursor.getCount()];
                for (int i = 0; ; i++) {
                    xuas[i] = new XuaInfo(cursor.getInt(0), cursor.getString(1));
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return xuas;
    }

    @Override
    public Bundle call2(String method, String arg, Bundle extras) {
        if ("UPLOAD".equals(method)) {
            postUploadMessage(0, true);
        } else if ("SET_UID".equals(method)) {
            Message msg = handler.obtainMessage(3);
            msg.obj = arg;
            handler.sendMessage(msg);
        } else if ("SET_ACCOUNT_ID".equals(method)) {
            Message msg = handler.obtainMessage(4);
            msg.obj = arg;
            handler.sendMessage(msg);
        }

        return null;
    }

    @Override
    public Uri insert2(String uri, ContentValues values) {
        Message msg = handler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putString("path", uri);
        data.putParcelable("values", new ContentValues(values));
        msg.setData(data);
        handler.sendMessage(msg);
        return null;
    }
}
