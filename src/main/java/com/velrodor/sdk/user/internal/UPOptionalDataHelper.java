/*
 * Keeps one user's watch-list stocks and their groups in memory and in a local database, and syncs
 * them with a remote stock service. Public methods wrap each request in a message with a numeric
 * code and send it to one work thread. handleMessage then runs a private method that stamps the
 * rows, saves them through UserDao, merges them into the caches under mLock, notifies listeners
 * and posts the callback to the main thread. After a successful write, the write methods set
 * mNeedSync and queue code 12, which posts an upload or fetch task to a separate sync thread; the
 * reply handlers rewrite the database and reload the caches. Deleted rows are kept with status 0,
 * order comes from UPUniquePositionJNI position strings, and tourist rows are stored under an
 * empty uid.
 */
package com.velrodor.sdk.user.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.taf.protocol.PStock.Client;
import com.velrodor.taf.protocol.PStock.ClientToken;
import com.velrodor.taf.protocol.PStock.GGLReq;
import com.velrodor.taf.protocol.PStock.GGLRsp;
import com.velrodor.taf.protocol.PStock.GPSRsp;
import com.velrodor.taf.protocol.PStock.MyStock;
import com.velrodor.taf.protocol.PStock.MyStockApi;
import com.velrodor.taf.protocol.PStock.MyStockGroup;
import com.velrodor.taf.protocol.PStock.UPSRsp;

import app.database.UserDao;

import device.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.Logger;

import app.user.model.OptionalStock;
import app.user.model.Progress;
import app.user.model.RecordInfo;

import rpc.Call;
import rpc.Response;
import rpc.ResultCallback;

import user.ActionCallback;
import user.ConfigCallback;
import user.LoginChangeListener;
import user.MapCallback;
import user.OnDeleteResultListener;
import user.UserManager;

import app.util2.PaddedKeyBuilder;

/**
 * Serves as the Handler.Callback for both HandlerThreads built in the constructor. In this class
 * every obtainMessage call targets mWorkHandler, while mSyncHandler only receives posted task
 * Runnables.
 */
public class UPOptionalDataHelper implements Handler.Callback {
    private static final String TAG = "UPOptionalDataHelper";
    /**
     * Built lazily by getInstance from the application context and shared by all callers.
     */
    private static UPOptionalDataHelper sInstance;
    private Context mContext;
    /**
     * Groups keyed by groupId, including soft-deleted ones with status 0. reloadFromDb replaces it
     * whole, cacheGroups merges into it, and every access holds mLock.
     */
    private Map<Integer, RecordInfo> mGroupMap;
    /**
     * Set after a successful local write by a logged-in user, or after a failed server reply.
     * syncOptionalImpl clears it just before posting a task. A reply handler that finds it set
     * again drops the reply and queues a new sync, so local edits are uploaded before any server
     * data overwrites them.
     */
    private boolean mNeedSync = false;
    /**
     * Bound to its own thread. Each new task first removes every pending one, so at most one
     * queued sync waits behind the task that is running.
     */
    private Handler mSyncHandler;
    /**
     * total is the group limit, count and index bound the range of new group ids, and active
     * enables tourist sync. initSettings replaces it only with a non-null value.
     */
    private Progress mSyncSettings;
    /**
     * Set from postLogin on the work thread. buildClientToken turns a null value into an empty
     * string.
     */
    private String mToken;
    /**
     * Null or empty means no logged-in user. Every row this class saves is stamped with it, and ""
     * is used in place of null.
     */
    private String mUid;
    /**
     * Every cached stock for mUid, including rows with status 0. Entries are matched by setCode,
     * code and groupId, so one code held in three groups is three entries.
     */
    private List<OptionalStock> mStockList;
    /**
     * Created on the first addListener. Read on the main thread and changed on the work thread,
     * both under mLock.
     */
    private List<LoginChangeListener> mListeners;
    /**
     * Upper bound on active stock entries across all groups. It starts at 1000 and
     * fetchGroupConfig overwrites it from the server; it is volatile so the work thread reads the
     * latest value.
     */
    private volatile int mMaxStockCount = 1000;
    /**
     * Guards mStockList, mGroupMap and mListeners. The lock is re-entered by nested calls on the
     * work thread, which Java monitors allow.
     */
    private final Object mLock = new Object();
    /**
     * Serial queue for every request, so local edits are applied one at a time in the order they
     * were sent.
     */
    private Handler mWorkHandler;
    /**
     * Callbacks and listener notifications are posted here so callers receive results on the UI
     * thread.
     */
    private Handler mMainHandler;

    /**
     * Copies local fields into the wire type. status is narrowed to short, and name, uid and price
     * are not sent.
     */
    private MyStock toMyStock(OptionalStock stock) {
        if (stock == null) {
            return null;
        }
        MyStock stObj = new MyStock();
        stObj.scode = stock.code;
        stObj.platform = stock.platform;
        stObj.groupid = stock.groupId;
        stObj.marketid = stock.setCode;
        stObj.position = stock.position;
        stObj.status = (short) stock.status;
        stObj.deletetime = stock.deleteTime;
        stObj.updatetime = stock.updateTime;
        stObj.createtime = stock.createTime;
        return stObj;
    }

    /**
     * Field mapping for groups: uid to username, groupId to groupid, groupName to groupname, position
     * to position, and deleteTime/updateTime/createTime to delete/update/create time. fromMyStockGroup
     * must use exactly the reverse.
     */
    private MyStockGroup toMyStockGroup(RecordInfo group) {
        if (group == null) {
            return null;
        }
        MyStockGroup stObj = new MyStockGroup();
        stObj.username = group.uid;
        stObj.groupid = group.groupId;
        stObj.groupname = group.groupName;
        stObj.position = group.position;
        stObj.status = (short) group.status;
        stObj.deletetime = group.deleteTime;
        stObj.updatetime = group.updateTime;
        stObj.createtime = group.createTime;
        return stObj;
    }

    /**
     * The device XUA and GUID come from the caller. A missing session token becomes an empty
     * string, so the token field is never null.
     */
    private ClientToken buildClientToken(String sXUA, String sGUID) {
        ClientToken token = new ClientToken();
        token.sToken = this.mToken != null ? this.mToken : "";
        Client client = new Client();
        token.stClientInfo = client;
        client.sGUID = sGUID;
        client.sXUA = sXUA;
        return token;
    }

    /**
     * Reverse of toMyStock, plus the server's price. synced is cleared here. Local edits set it to
     * true, and handleUpdateOptionalResult clears it after an upload is accepted, so true marks a
     * row still waiting to be sent.
     */
    private OptionalStock fromMyStock(MyStock stObj) {
        if (stObj == null) {
            return null;
        }
        OptionalStock stock = new OptionalStock();
        stock.code = stObj.scode;
        stock.platform = stObj.platform;
        stock.groupId = stObj.groupid;
        stock.setCode = stObj.marketid;
        stock.status = stObj.status;
        stock.position = stObj.position;
        stock.deleteTime = stObj.deletetime;
        stock.updateTime = stObj.updatetime;
        stock.createTime = stObj.createtime;
        stock.synced = false;
        stock.price = stObj.price;
        return stock;
    }

    /**
     * Inverse of toMyStockGroup. Setting needSync to false marks server rows as already synced;
     * local edits set it to true.
     */
    private RecordInfo fromMyStockGroup(MyStockGroup stObj) {
        if (stObj == null) {
            return null;
        }
        RecordInfo group = new RecordInfo();
        group.uid = stObj.username;
        group.groupId = stObj.groupid;
        group.groupName = stObj.groupname;
        group.status = stObj.status;
        group.position = stObj.position;
        group.deleteTime = stObj.deletetime;
        group.updateTime = stObj.updatetime;
        group.createTime = stObj.createtime;
        group.needSync = false;
        return group;
    }

    /**
     * Asks the server for the stock limit in the background. On failure or an empty reply,
     * mMaxStockCount keeps its previous value, which is 1000 until a reply succeeds.
     */
    private void fetchGroupConfig() {
        GGLReq req = new GGLReq(DeviceInfo.getXua(this.mContext), DeviceInfo.getGuid(this.mContext));
        new MyStockApi(this.mContext, "pstockETag").getGroupLimit(req).enqueue(new ResultCallback<MyStockApi.GetGroupLimitResult>() {
            @Override
            public void onResponse(Call<MyStockApi.GetGroupLimitResult> call, Response<MyStockApi.GetGroupLimitResult> response) {
                GGLRsp rsp;
                if (response.isSuccess() && (rsp = response.data.response) != null) {
                    // From here on, insertStocks and applyStockChanges compare against rsp.iNum.
                    UPOptionalDataHelper.this.mMaxStockCount = rsp.iNum;
                }
            }
        });
    }

    /**
     * Payload for message code 13.
     */
    private static class OptionalUidMessage {
        String uid;
    }

    /**
     * Builds a map from each active group to its stocks by reading the database directly rather
     * than the caches. The result is posted to the main thread and is an empty map when the user
     * has no groups.
     */
    private void loadStocksByGroup(String uid, final MapCallback<Map<RecordInfo, List<OptionalStock>>> callback) {
        if (callback == null) {
            return;
        }
        // Tourist rows are stored under "", so a null uid is read as the tourist.
        if (uid == null) {
            uid = "";
        }
        final List<RecordInfo> allGroups = UserDao.getInstance(this.mContext).getOptionalGroups(uid);
        final Map<RecordInfo, List<OptionalStock>> news = new HashMap<>();
        if (allGroups != null && !allGroups.isEmpty()) {
            for (RecordInfo group : allGroups) {
                // Groups with status 0 are left out of the map entirely, so their stocks are not
                // returned.
                if (group.status == 1) {
                    List<OptionalStock> stocks = UserDao.getInstance(this.mContext).getOptionalsByGroup(uid, group.groupId);
                    if (!stocks.isEmpty()) {
                        // Ascending position order, which matches the order getStocksByGroup
                        // returns for the cache.
                        Collections.sort(stocks, new Comparator<OptionalStock>() {
                            @Override
                            public int compare(OptionalStock lhs, OptionalStock rhs) {
                                return UPUniquePositionJNI.comparePosition(lhs.position, rhs.position);
                            }
                        });
                    }
                    // The map is keyed by the RecordInfo objects the DAO returned, so callers look
                    // groups up by those instances.
                    news.put(group, stocks);
                }
            }
            this.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(news);
                }
            });
            return;
        }
        // With no groups, an empty map is still delivered, so the callback is called in both
        // branches.
        this.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(news);
            }
        });
    }

    /**
     * Payload for codes 3, 4, 5, 7 and 14. The list is stamped and sometimes shrunk in place by
     * the handlers, so callers see those changes.
     */
    private static class StocksRequest {
        OnDeleteResultListener callback;
        List<OptionalStock> stocks;

        private StocksRequest(List<OptionalStock> stocks, OnDeleteResultListener callback) {
            this.stocks = stocks;
            this.callback = callback;
        }
    }

    /**
     * Payload for code 11, which resolves to applyStockChanges.
     */
    private static class GroupedStocksRequest {
        OnDeleteResultListener callback;
        List<Integer> groupIds;
        int marketId;
        String stockCode;
        String uid;

        private GroupedStocksRequest(int marketId, String stockCode, String uid, List<Integer> groupIds, OnDeleteResultListener callback) {
            this.marketId = marketId;
            this.stockCode = stockCode;
            this.uid = uid;
            this.groupIds = groupIds;
            this.callback = callback;
        }
    }

    /**
     * Payload for codes 8, 9 and 10. deleteStocks is read only for code 9.
     */
    private static class GroupsRequest {
        ActionCallback callback;
        List<RecordInfo> groups;
        boolean deleteStocks;

        private GroupsRequest(List<RecordInfo> groups, boolean deleteStocks, ActionCallback callback) {
            this.groups = groups;
            this.deleteStocks = deleteStocks;
            this.callback = callback;
        }
    }

    /**
     * These static accessors let other classes in this package reach private fields and methods of
     * a given instance without making them public.
     */
    static Progress syncSettingsOf(UPOptionalDataHelper helper) {
        return helper.mSyncSettings;
    }

    static Context getContext(UPOptionalDataHelper helper) {
        return helper.mContext;
    }

    static Object lockOf(UPOptionalDataHelper helper) {
        return helper.mLock;
    }

    static List<LoginChangeListener> listenersOf(UPOptionalDataHelper helper) {
        return helper.mListeners;
    }

    static Handler getWorkHandler(UPOptionalDataHelper helper) {
        return helper.mWorkHandler;
    }

    static void setMaxStockCount(UPOptionalDataHelper helper, int count) {
        helper.mMaxStockCount = count;
    }

    static ClientToken clientTokenFor(UPOptionalDataHelper helper, String sXUA, String sGUID) {
        return helper.buildClientToken(sXUA, sGUID);
    }

    static MyStock toMyStockFor(UPOptionalDataHelper helper, OptionalStock stock) {
        return helper.toMyStock(stock);
    }

    static MyStockGroup toMyStockGroupFor(UPOptionalDataHelper helper, RecordInfo group) {
        return helper.toMyStockGroup(group);
    }

    /**
     * Passes a fetch reply to handleGetOptionalResult. The raw Response type compiles with any
     * result type, but the handler reads data.response as a GPSRsp, so only fetch replies belong
     * here.
     */
    static void runGetOptionalResult(UPOptionalDataHelper helper, String uid, boolean loginState, String sLocalVersion, Response response) {
        helper.handleGetOptionalResult(uid, loginState, sLocalVersion, response);
    }

    /**
     * Passes an upload reply, together with the rows that were sent, to handleUpdateOptionalResult
     * so it can clear their pending flags.
     */
    static void runUpdateOptionalResult(UPOptionalDataHelper helper, String uid, boolean loginState, String sLocalVersion, List updateStocks, List updateGroups, Response response) {
        helper.handleUpdateOptionalResult(uid, loginState, sLocalVersion, updateStocks, updateGroups, response);
    }

    /**
     * Counts the active groups in the cache. A group id 0 that exists only as the entry
     * synthesized by getGroupsWithDefault is not in the map and is not counted. An empty or null
     * map always gives false.
     */
    private boolean isGroupLimitReached() {
        synchronized (this.mLock) {
            if (this.mGroupMap != null && !this.mGroupMap.isEmpty()) {
                List<RecordInfo> groupList = new ArrayList<>();
                for (RecordInfo group : this.mGroupMap.values()) {
                    if (group.status == 1) {
                        groupList.add(group);
                    }
                }
                // Used when settings give no positive total. Example: 50 active groups and total 0
                // gives 50 >= 50, so true, and createGroup reports -2.
                int groupNum = 50;
                if (this.mSyncSettings != null && this.mSyncSettings.total > 0) {
                    groupNum = this.mSyncSettings.total;
                }
                if (groupList.size() >= groupNum) {
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    /**
     * Soft-deletes groups (status 0) and soft-deletes their stocks. When deleteStocks is false, the
     * stocks are then reinserted into the default group 0 rather than dropped.
     */
    private void deleteGroupsImpl(List<RecordInfo> groups, boolean deleteStocks, final ActionCallback callback) {
        if (groups == null || groups.isEmpty()) {
            return;
        }
        // When true, the stocks are dropped along with the group. When false, they are re-added to
        // group 0.
        final boolean updateAll = deleteStocks;
        final String uid = this.mUid;
        final long time = System.currentTimeMillis();
        synchronized (this.mLock) {
            for (int i = 0; i < groups.size(); i++) {
                RecordInfo group = groups.get(i);
                group.uid = uid == null ? "" : uid;
                group.status = 0;
                group.updateTime = time;
                group.deleteTime = time;
                group.needSync = true;
                // Takes the position from the cached group, so the deleted row keeps its order key
                // even when the caller's object has none.
                if (this.mGroupMap != null && !this.mGroupMap.isEmpty() && this.mGroupMap.containsKey(group.groupId)) {
                    group.position = this.mGroupMap.get(group.groupId).position;
                }
                // Returns the cached objects themselves, active and sorted, or null when the cache
                // is empty. The groupId edits below therefore move these very entries in
                // mStockList as well.
                List<OptionalStock> stocks = getStocksByGroup(group.groupId);
                if (stocks != null && !stocks.isEmpty()) {
                    // Runs while mLock is held. removeStocksImpl and insertStocks take the same lock
                    // again, which is allowed because Java monitors are reentrant.
                    removeStocksImpl(stocks, null);
                    if (!updateAll) {
                        // Move the group's stocks back into the default group
                        for (int j = 0; j < stocks.size(); j++) {
                            stocks.get(j).groupId = 0;
                        }
                        // insertStocks gives the moved stocks new positions at the top of group 0
                        // and applies mMaxStockCount. With a null callback, a -2 limit result is
                        // not reported to anyone.
                        insertStocks(stocks, null);
                    }
                }
            }
        }
        // The save runs after the lock is released, so the database write does not block readers
        // of the caches.
        boolean saveSuccess = UserDao.getInstance(this.mContext).saveOptionalGroups(groups);
        if (saveSuccess) {
            cacheGroups(groups);
            notifyDataChanged();
        }
        final boolean success = saveSuccess;
        this.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // 0 means saved and -1 means failed. The second argument is -1 because no
                    // group id is returned for a delete.
                    callback.onResult(success ? 0 : -1, -1);
                }
            }
        });
        // Only a logged-in user's deletions trigger a sync. Tourist changes stay local here.
        if (saveSuccess && !TextUtils.isEmpty(uid)) {
            this.mNeedSync = true;
            requestSync();
        }
    }

    /**
     * Appends the new groups after the last group in display order, stamps them as active and
     * unsynced, saves them, then reports the first group's id to the callback.
     */
    private void insertGroups(List<RecordInfo> groups, final ActionCallback callback) {
        if (groups == null || groups.isEmpty()) {
            return;
        }
        List<RecordInfo> groupList = getGroupsWithDefault();
        final String uid = this.mUid;
        final long time = System.currentTimeMillis();
        // getGroupsWithDefault adds a default group whenever id 0 is absent from the map, so this
        // list is not empty in that case. The start point is then the position of the last group.
        String position = (groupList == null || groupList.isEmpty()) ? "" : groupList.get(groupList.size() - 1).position;
        for (int i = 0; i < groups.size(); i++) {
            RecordInfo group = groups.get(i);
            // The key combines the group id and uid and is passed to the position library when a
            // new position string is made.
            String _pKey = PaddedKeyBuilder.buildShortKey(String.valueOf(group.groupId), uid);
            if (TextUtils.isEmpty(position)) {
                position = UPUniquePositionJNI.getInitialPosition(_pKey);
            } else {
                // Each new group goes after the one placed before it. Example: existing order D, A
                // with inserts B, C gives D, A, B, C.
                position = UPUniquePositionJNI.getAfterPosition(position, _pKey);
            }
            group.uid = uid == null ? "" : uid;
            group.status = 1;
            group.position = position;
            group.updateTime = time;
            group.createTime = time;
            // Zero means not deleted.
            group.deleteTime = 0L;
            group.needSync = true;
        }
        // createGroup sends one group, so this is the id chosen by nextGroupId.
        final int groupId = groups.get(0).groupId;
        final boolean saveSuccess = UserDao.getInstance(this.mContext).saveOptionalGroups(groups);
        if (saveSuccess) {
            cacheGroups(groups);
            notifyDataChanged();
        }
        this.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(saveSuccess ? 0 : -1, groupId);
                }
            }
        });
        // Tourists have no account to sync, so only a non-empty uid marks the data pending.
        if (saveSuccess && !TextUtils.isEmpty(uid)) {
            this.mNeedSync = true;
            requestSync();
        }
    }

    /**
     * Overwrites entries with the same groupId, so a deleted group stays cached with status 0
     * rather than being removed.
     */
    private void cacheGroups(List<RecordInfo> groups) {
        if (groups == null || groups.isEmpty()) {
            return;
        }
        synchronized (this.mLock) {
            if (this.mGroupMap == null) {
                this.mGroupMap = new HashMap<>();
            }
            for (int i = 0; i < groups.size(); i++) {
                RecordInfo group = groups.get(i);
                this.mGroupMap.put(Integer.valueOf(group.groupId), group);
            }
        }
    }

    /**
     * Saves the caller's groups as they are. status, position and name are taken from the objects
     * passed in, and only uid, updateTime and needSync are stamped.
     */
    private void updateGroupsImpl(List<RecordInfo> groups, final ActionCallback callback) {
        if (groups == null || groups.isEmpty()) {
            return;
        }
        final String uid = this.mUid;
        final long time = System.currentTimeMillis();
        for (int i = 0; i < groups.size(); i++) {
            RecordInfo group = groups.get(i);
            group.uid = uid == null ? "" : uid;
            group.updateTime = time;
            group.needSync = true;
        }
        final boolean success = UserDao.getInstance(this.mContext).saveOptionalGroups(groups);
        if (success) {
            cacheGroups(groups);
            notifyDataChanged();
        }
        this.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(success ? 0 : -1, -1);
                }
            }
        });
        if (success && !TextUtils.isEmpty(uid)) {
            this.mNeedSync = true;
            requestSync();
        }
    }

    /**
     * Runs on the work thread for code 0. It compares the incoming uid and token with the current
     * ones before storing them.
     */
    private void applyLoginState(String param, String token) {
        // Syncs when the user changes, when a token arrives for the first time, or when a sync is
        // pending. Example: mUid starts null, and postLogin maps a null uid to "", so
        // TextUtils.equals(null, "") is false and the first login call always syncs and reloads.
        if (!TextUtils.equals(this.mUid, param) || (TextUtils.isEmpty(this.mToken) && !TextUtils.isEmpty(token)) || this.mNeedSync) {
            // Queues code 12 behind this message on the same thread. By the time it runs, mUid and
            // mToken below already hold the new values.
            requestSync();
        }
        this.mToken = token;
        // A change of token alone keeps the current caches. Only a new uid reloads them from the
        // database.
        if (!TextUtils.equals(this.mUid, param)) {
            this.mUid = param;
            reloadFromDb();
        }
    }

    /**
     * Replaces both caches with the database rows for mUid, including soft-deleted ones, then
     * notifies listeners after releasing the lock.
     */
    private void reloadFromDb() {
        synchronized (this.mLock) {
            this.mStockList = UserDao.getInstance(this.mContext).getOptionals(this.mUid);
            List<RecordInfo> groupList = UserDao.getInstance(this.mContext).getOptionalGroups(this.mUid);
            // A fresh map is built even when there are no groups, so mGroupMap is not null after a
            // reload.
            this.mGroupMap = new HashMap<>();
            if (groupList != null && !groupList.isEmpty()) {
                for (int i = 0; i < groupList.size(); i++) {
                    RecordInfo group = groupList.get(i);
                    this.mGroupMap.put(Integer.valueOf(group.groupId), group);
                }
            }
        }
        notifyDataChanged();
    }

    /**
     * Applies a fetch reply. The server copy replaces local data only when its version is
     * numerically higher; otherwise local data is kept, and failures mark a sync as pending.
     */
    private void handleGetOptionalResult(String uid, boolean loginState, String sLocalVersion, Response<MyStockApi.GetMyStockResult> response) {
        GPSRsp rsp;
        // Local edits were made after the fetch was sent. Applying the reply would delete them, so
        // the reply is dropped and an upload is queued instead.
        if (this.mNeedSync) {
            Logger.debug(TAG, "handleGetOptionalResult needSync");
            requestSync();
            return;
        }
        if (response.isSuccess() && (rsp = response.data.response) != null) {
            if (rsp.statusCode == 0) {
                Logger.debug(TAG, "getOptionalFromServer rsp.version = " + rsp.version);
                int localVersion = 0;
                int serverVersion;
                // If the local version does not parse, localVersion stays 0. If the server version
                // fails to parse, serverVersion becomes 0, so the compare below fails and nothing
                // is replaced.
                try {
                    serverVersion = Integer.parseInt(rsp.version);
                } catch (Exception e) {
                    serverVersion = 0;
                }
                try {
                    localVersion = Integer.parseInt(sLocalVersion);
                } catch (Exception e) {
                    localVersion = 0;
                }
                // Example: local "12" and server "15" gives a replace. Local "15" and server "12"
                // keeps the local data. A local "" parses to 0, so server "3" replaces it.
                if (!TextUtils.equals(sLocalVersion, rsp.version) && serverVersion > localVersion) {
                    // loginState is true on the tourist path, where rows are stored under "" even
                    // though uid holds the device GUID. Every row for that owner is deleted first,
                    // so a reply with no items leaves the list empty.
                    UserDao.getInstance(this.mContext).deleteOptionalsByUid(loginState ? "" : uid);
                    if (rsp.items != null && rsp.items.length > 0) {
                        Logger.debug(TAG, "get optional success optional size is " + rsp.items.length);
                        List<OptionalStock> stockList = new ArrayList<>(rsp.items.length);
                        for (int i = 0; i < rsp.items.length; i++) {
                            OptionalStock stock = fromMyStock(rsp.items[i]);
                            if (stock != null) {
                                stock.uid = loginState ? "" : uid;
                                stockList.add(stock);
                            }
                        }
                        UserDao.getInstance(this.mContext).saveOptionals(stockList);
                    }
                    // Groups are rewritten the same way as stocks. Each group becomes a RecordInfo
                    // with needSync false.
                    if (rsp.groupItems != null && rsp.groupItems.length > 0) {
                        Logger.debug(TAG, "get optional success group size is " + rsp.groupItems.length);
                        List<RecordInfo> groupList = new ArrayList<>(rsp.groupItems.length);
                        for (int i2 = 0; i2 < rsp.groupItems.length; i2++) {
                            RecordInfo group = fromMyStockGroup(rsp.groupItems[i2]);
                            if (group != null) {
                                group.uid = loginState ? "" : uid;
                                groupList.add(group);
                            }
                        }
                        UserDao.getInstance(this.mContext).saveOptionalGroups(groupList);
                    }
                    // A version of -1 is never stored. mergeTouristStocksImpl writes -1 to force the
                    // next fetch to count as newer.
                    if (!TextUtils.isEmpty(rsp.version) && !TextUtils.equals("-1", rsp.version)) {
                        UserDao.getInstance(this.mContext).saveOptionalConfig(loginState ? "" : uid, rsp.version);
                    }
                    // The caches are rebuilt only when data was replaced. When the version is not
                    // newer, the caches stay as they are.
                    reloadFromDb();
                    Logger.debug(TAG, "handleGetOptionalResult complete");
                }
            } else {
                // A non-zero status marks the data as pending, so the next applyLoginState or
                // reply handler queues another sync.
                this.mNeedSync = true;
                Logger.debug(TAG, "get optional failed statusCode : " + rsp.statusCode);
            }
        } else {
            // Covers both a transport failure and a successful call with an empty body.
            this.mNeedSync = true;
            if (!response.isSuccess()) {
                Logger.debug(TAG, "get optional failed error : " + response.error.getMessage());
            } else {
                Logger.debug(TAG, "get optional failed rsp is null");
            }
        }
    }

    /**
     * Applies an upload reply. Status 0 means accepted, 1 means the server returns its own copy to
     * replace the local one, and any other status marks a sync as pending. The caches are reloaded
     * in all three cases.
     */
    private void handleUpdateOptionalResult(String uid, boolean loginState, String sLocalVersion, List<OptionalStock> updateStocks, List<RecordInfo> updateGroups, Response<MyStockApi.UpdateMyStockResult> response) {
        UPSRsp rsp;
        // Edits made while the upload was in flight are not in updateStocks. A new sync sends them
        // before this reply is acted on.
        if (this.mNeedSync) {
            Logger.debug(TAG, "handleUpdateOptionalResult needSync");
            requestSync();
            return;
        }
        if (response.isSuccess() && (rsp = response.data.response) != null) {
            Logger.debug(TAG, "update optional success statusCode is " + rsp.statusCode + " version is " + rsp.version);
            switch (rsp.statusCode) {
                // Flags are cleared only when a usable version came back. With an empty or "-1"
                // version, the rows stay pending and are sent again on the next sync.
                case 0:
                    if (!TextUtils.isEmpty(rsp.version) && !TextUtils.equals("-1", rsp.version)) {
                        UserDao.getInstance(this.mContext).saveOptionalConfig(loginState ? "" : uid, rsp.version);
                        // These are the rows read as pending before the upload. Clearing synced
                        // and saving marks them as sent.
                        if (updateStocks != null && !updateStocks.isEmpty()) {
                            for (OptionalStock o : updateStocks) {
                                o.synced = false;
                            }
                            UserDao.getInstance(this.mContext).saveOptionals(updateStocks);
                        }
                        if (updateGroups != null && !updateGroups.isEmpty()) {
                            for (RecordInfo o2 : updateGroups) {
                                o2.needSync = false;
                            }
                            UserDao.getInstance(this.mContext).saveOptionalGroups(updateGroups);
                        }
                    }
                    break;
                // The rows that were sent are not reset here. They are deleted with the rest of
                // the owner's data and replaced by the server's items.
                case 1:
                    // The server holds a newer copy: replace the local data with it
                    UserDao.getInstance(this.mContext).deleteOptionalsByUid(loginState ? "" : uid);
                    if (rsp.items != null && rsp.items.length > 0) {
                        Logger.debug(TAG, "update optional success optional size is " + rsp.items.length);
                        List<OptionalStock> stockList = new ArrayList<>(rsp.items.length);
                        for (int i = 0; i < rsp.items.length; i++) {
                            OptionalStock stock = fromMyStock(rsp.items[i]);
                            stock.uid = loginState ? "" : uid;
                            stockList.add(stock);
                        }
                        UserDao.getInstance(this.mContext).saveOptionals(stockList);
                    }
                    if (rsp.groupItems != null && rsp.groupItems.length > 0) {
                        Logger.debug(TAG, "update optional success group size is " + rsp.groupItems.length);
                        List<RecordInfo> groupList = new ArrayList<>(rsp.groupItems.length);
                        for (int i2 = 0; i2 < rsp.groupItems.length; i2++) {
                            RecordInfo group = fromMyStockGroup(rsp.groupItems[i2]);
                            group.uid = loginState ? "" : uid;
                            groupList.add(group);
                        }
                        UserDao.getInstance(this.mContext).saveOptionalGroups(groupList);
                    }
                    if (!TextUtils.isEmpty(rsp.version) && !TextUtils.equals("-1", rsp.version)) {
                        UserDao.getInstance(this.mContext).saveOptionalConfig(loginState ? "" : uid, rsp.version);
                        break;
                    }
                    break;
                // Any status besides 0 and 1, for example 2, keeps local data and retries on a
                // later sync.
                default:
                    this.mNeedSync = true;
                    Logger.debug(TAG, "update optional failed statusCode : " + rsp.statusCode);
                    break;
            }
            // Runs for every status code, so listeners see the database state even when nothing
            // was replaced.
            reloadFromDb();
            Logger.debug(TAG, "handleUpdateOptionalResult complete");
            return;
        }
        // No reply body was usable, so nothing in the database changed and the caches are not
        // reloaded.
        this.mNeedSync = true;
        if (!response.isSuccess()) {
            Logger.debug(TAG, "update optional failed error : " + response.error.getMessage());
        } else {
            Logger.debug(TAG, "update optional failed rsp is null");
        }
    }

    /**
     * Moves the given stocks into the default group for the current user, then, if that succeeds,
     * wipes all tourist rows and sets the tourist version to -1. This makes the next tourist fetch
     * take any server version.
     */
    private void mergeTouristStocksImpl(List<OptionalStock> stocks, OnDeleteResultListener callback) {
        // An empty or null list counts as success, so the tourist data is still wiped and its
        // version set to -1.
        boolean inserted = true;
        if (stocks != null && !stocks.isEmpty()) {
            for (int i = 0; i < stocks.size(); i++) {
                stocks.get(i).groupId = 0;
            }
            inserted = insertStocks(stocks, callback);
        }
        // If insertStocks refused the move, for example because it would exceed mMaxStockCount,
        // the tourist rows are kept.
        if (inserted) {
            UserDao.getInstance(this.mContext).deleteOptionalsByUid("");
            UserDao.getInstance(this.mContext).saveOptionalConfig("", "-1");
        }
    }

    /**
     * Takes a snapshot of group 0's active stocks on the calling thread, then delivers it to each
     * listener on the main thread.
     */
    private void notifyDataChanged() {
        // May be null when the cache is empty. Listeners receive that null as it is.
        final List<OptionalStock> newList = getAllStocks();
        this.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Listeners run while mLock is held, so the work thread waits on the lock until
                // they return.
                synchronized (UPOptionalDataHelper.this.mLock) {
                    if (UPOptionalDataHelper.this.mListeners != null && !UPOptionalDataHelper.this.mListeners.isEmpty()) {
                        for (int i = 0; i < UPOptionalDataHelper.this.mListeners.size(); i++) {
                            LoginChangeListener listener = UPOptionalDataHelper.this.mListeners.get(i);
                            listener.onOptionalDataChange(newList);
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts two looper threads, one for requests and one for network sync tasks. getLooper blocks
     * until each thread's looper is ready.
     */
    public UPOptionalDataHelper(Context context) {
        this.mContext = context;
        this.mMainHandler = new Handler(Looper.getMainLooper());
        HandlerThread workThread = new HandlerThread("UPOptionalDataHelper_WorkThread");
        workThread.start();
        Looper workLooper = workThread.getLooper();
        this.mWorkHandler = new Handler(workLooper, this);
        HandlerThread syncThread = new HandlerThread("UPOptionalDataHelper_SyncThread");
        syncThread.start();
        Looper syncLooper = syncThread.getLooper();
        this.mSyncHandler = new Handler(syncLooper, this);
        this.mSyncSettings = new Progress();
        // The receiver is registered on the context passed in, which getInstance supplies as the
        // application context.
        registerGuidReceiver(context);
    }

    /**
     * Re-syncs tourist data when the device GUID changes, because syncOptionalImpl uses the GUID
     * as the tourist's id.
     */
    private void registerGuidReceiver(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context2, Intent intent) {
                String action = intent.getAction();
                // Ignored for logged-in users and when tourist sync is off.
                if ("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED".equals(action) && UPOptionalDataHelper.this.mSyncSettings.active && !UserManager.isLoggedIn(UPOptionalDataHelper.this.mContext)) {
                    UPOptionalDataHelper.this.requestSync();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED");
        // The flag overload exists from API 33. RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering this action to the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Double-checked creation under the class lock. Later calls return the first instance and
     * ignore the context they pass.
     */
    public static UPOptionalDataHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UPOptionalDataHelper.class) {
                if (sInstance == null) {
                    // Holding the application context keeps an Activity passed by the caller from
                    // being retained.
                    sInstance = new UPOptionalDataHelper(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * Null uid and token become "", which is the value applyLoginState compares against.
     */
    public void postLogin(String param, String token) {
        Map<String, String> map = new HashMap<>(2);
        map.put("uid", param == null ? "" : param);
        map.put("token", token == null ? "" : token);
        // The map is applied later on the work thread, so mUid is not yet updated when this method
        // returns.
        this.mWorkHandler.obtainMessage(0, map).sendToTarget();
    }

    public void addListener(LoginChangeListener listener) {
        this.mWorkHandler.obtainMessage(1, listener).sendToTarget();
    }

    /**
     * Adds the listener, then immediately posts it the current group 0 stocks so it starts with
     * data.
     */
    private void addListenerImpl(final LoginChangeListener listener) {
        synchronized (this.mLock) {
            if (this.mListeners == null) {
                this.mListeners = new ArrayList<>();
            }
            this.mListeners.add(listener);
        }
        // The snapshot is read on the main thread when this runs, not at the moment of
        // registration.
        this.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOptionalDataChange(UPOptionalDataHelper.this.getAllStocks());
            }
        });
    }

    public void removeListener(LoginChangeListener listener) {
        this.mWorkHandler.obtainMessage(2, listener).sendToTarget();
    }

    private void removeListenerImpl(LoginChangeListener listener) {
        synchronized (this.mLock) {
            if (this.mListeners != null) {
                this.mListeners.remove(listener);
            }
        }
    }

    /**
     * Returns only the active stocks of group 0, sorted by position, or null when the cache is
     * empty. It does not return all groups.
     */
    public List<OptionalStock> getAllStocks() {
        return getStocksByGroup(0);
    }

    /**
     * Active stocks from every group, in cache order and unsorted. A code held in two groups
     * appears twice. The result is null when the cache is empty and an empty list when every row
     * is deleted.
     */
    public List<OptionalStock> getOptionalStocks() {
        synchronized (this.mLock) {
            List<OptionalStock> optionalStocks = null;
            if (this.mStockList != null && !this.mStockList.isEmpty()) {
                optionalStocks = new ArrayList<>();
                for (int i = 0; i < this.mStockList.size(); i++) {
                    if (this.mStockList.get(i).status == 1) {
                        optionalStocks.add(this.mStockList.get(i));
                    }
                }
            }
            return optionalStocks;
        }
    }

    /**
     * Filters the active entries of one group and sorts them by position ascending. The result is
     * null for an empty cache and an empty list when the group has no stocks.
     */
    public List<OptionalStock> getStocksByGroup(int groupId) {
        synchronized (this.mLock) {
            if (this.mStockList == null || this.mStockList.isEmpty()) {
                return null;
            }
            List<OptionalStock> stocks = new ArrayList<>();
            for (int i = 0; i < this.mStockList.size(); i++) {
                if (this.mStockList.get(i).status == 1 && this.mStockList.get(i).groupId == groupId) {
                    stocks.add(this.mStockList.get(i));
                }
            }
            // Sorts a new list holding the cached objects, so callers that edit its elements
            // change the cache.
            Collections.sort(stocks, new Comparator<OptionalStock>() {
                @Override
                public int compare(OptionalStock stock1, OptionalStock stock2) {
                    return UPUniquePositionJNI.comparePosition(stock1.position, stock2.position);
                }
            });
            return stocks;
        }
    }

    /**
     * Returns the active groups sorted by position, with a default group 0 synthesized in front
     * when id 0 is not in the map.
     */
    public List<RecordInfo> getGroupsWithDefault() {
        synchronized (this.mLock) {
            List<RecordInfo> groups = new ArrayList<>();
            boolean containDefault = false;
            if (this.mGroupMap != null && !this.mGroupMap.isEmpty()) {
                // A soft-deleted group 0 still counts as present, so no default is synthesized in
                // that case.
                containDefault = this.mGroupMap.containsKey(0);
                for (RecordInfo group : this.mGroupMap.values()) {
                    if (group.status == 1) {
                        groups.add(group);
                    }
                }
            }
            Collections.sort(groups, new Comparator<RecordInfo>() {
                @Override
                public int compare(RecordInfo lhs, RecordInfo rhs) {
                    return UPUniquePositionJNI.comparePosition(lhs.position, rhs.position);
                }
            });
            if (!containDefault) {
                // Put a default group in front of all others
                String uid = this.mUid;
                // The synthesized group is placed just before the current first group, or gets an
                // initial position when there are no groups. It is not saved or cached, and each
                // call builds a new object.
                String position = groups.isEmpty() ? "" : groups.get(0).position;
                RecordInfo defaultGroup = new RecordInfo();
                defaultGroup.groupId = 0;
                defaultGroup.groupName = "我的自选";
                String _pKey = PaddedKeyBuilder.buildShortKey(String.valueOf(0), uid);
                String defaultPosition = position;
                if (TextUtils.isEmpty(defaultPosition)) {
                    defaultPosition = UPUniquePositionJNI.getInitialPosition(_pKey);
                } else {
                    defaultPosition = UPUniquePositionJNI.getBeforePosition(defaultPosition, _pKey);
                }
                defaultGroup.uid = uid == null ? "" : uid;
                defaultGroup.status = 1;
                defaultGroup.position = defaultPosition;
                groups.add(0, defaultGroup);
            }
            return groups;
        }
    }

    /**
     * Matches market and code in any group, ignoring deleted rows.
     */
    public boolean hasStock(int marketId, String stockCode) {
        synchronized (this.mLock) {
            if (this.mStockList != null && !this.mStockList.isEmpty()) {
                for (int i = 0; i < this.mStockList.size(); i++) {
                    OptionalStock stock = this.mStockList.get(i);
                    if (stock.setCode == marketId && TextUtils.equals(stock.code, stockCode) && stock.status == 1) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Same as hasStock but also requires the group id to match.
     */
    public boolean hasStockInGroup(int marketId, String stockCode, int groupId) {
        synchronized (this.mLock) {
            if (this.mStockList != null && !this.mStockList.isEmpty()) {
                for (int i = 0; i < this.mStockList.size(); i++) {
                    OptionalStock stock = this.mStockList.get(i);
                    if (stock.setCode == marketId && TextUtils.equals(stock.code, stockCode) && stock.groupId == groupId && stock.status == 1) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Sent as code 7, which moves the tourist's stocks into group 0 for the current user.
     */
    public void mergeTouristStocks(List<OptionalStock> stocks, OnDeleteResultListener listener) {
        StocksRequest request = new StocksRequest(stocks, listener);
        this.mWorkHandler.obtainMessage(7, request).sendToTarget();
    }

    /**
     * Targets group 0 only. The same code held in other groups is kept.
     */
    public void removeStock(int marketId, String stockCode, OnDeleteResultListener deleteCallback) {
        removeStockFromGroup(marketId, stockCode, 0, deleteCallback);
    }

    /**
     * Builds a stub that carries only the key fields. removeStocksImpl copies the position from
     * the cached entry, and drops the stub if no cached entry matches.
     */
    public void removeStockFromGroup(int marketId, String stockCode, int groupId, OnDeleteResultListener deleteCallback) {
        OptionalStock stock = new OptionalStock();
        stock.setCode = marketId;
        stock.code = stockCode;
        stock.groupId = groupId;
        List<OptionalStock> stocks = new ArrayList<>(1);
        stocks.add(stock);
        removeStocks(stocks, deleteCallback);
    }

    /**
     * The handler stamps the list and may remove items from it, so callers should not reuse it.
     */
    public void removeStocks(List<OptionalStock> stocks, OnDeleteResultListener deleteCallback) {
        StocksRequest request = new StocksRequest(stocks, deleteCallback);
        this.mWorkHandler.obtainMessage(4, request).sendToTarget();
    }

    public void addStock(int marketId, String stockCode, String stockName, OnDeleteResultListener callback) {
        addStock(marketId, stockCode, stockName, 0, callback);
    }

    /**
     * Only the key fields and name are set here. insertStocks assigns position, status and
     * timestamps on the work thread.
     */
    public void addStock(int marketId, String stockCode, String stockName, int groupId, OnDeleteResultListener callback) {
        OptionalStock stock = new OptionalStock();
        stock.setCode = marketId;
        stock.code = stockCode;
        stock.name = stockName;
        stock.groupId = groupId;
        List<OptionalStock> stocks = new ArrayList<>(1);
        stocks.add(stock);
        addStocks(stocks, callback);
    }

    /**
     * Sent as code 9. With deleteStocks false, the group's stocks move to group 0.
     */
    public void deleteGroup(RecordInfo group, boolean deleteStocks, ActionCallback callback) {
        List<RecordInfo> groups = new ArrayList<>(1);
        groups.add(group);
        GroupsRequest request = new GroupsRequest(groups, deleteStocks, callback);
        this.mWorkHandler.obtainMessage(9, request).sendToTarget();
    }

    /**
     * The name checks run on the caller's thread against the cache. -3 means an empty name and -4
     * a name already used by an active group. These errors reach the callback directly on that
     * thread, not through the main handler.
     */
    public void renameGroup(RecordInfo group, ActionCallback callback) {
        if (group == null) {
            return;
        }
        if (TextUtils.isEmpty(group.groupName)) {
            if (callback != null) {
                callback.onResult(-3, -1);
                return;
            }
            return;
        }
        // The check includes the group being renamed, so renaming a group to its current name
        // returns -4.
        if (hasGroupName(group.groupName)) {
            if (callback != null) {
                callback.onResult(-4, -1);
                return;
            }
            return;
        }
        List<RecordInfo> groups = new ArrayList<>(1);
        groups.add(group);
        updateGroups(groups, callback);
    }

    /**
     * Sent as code 10. deleteStocks is false and has no effect for that code.
     */
    public void updateGroups(List<RecordInfo> groups, ActionCallback callback) {
        GroupsRequest request = new GroupsRequest(groups, false, callback);
        this.mWorkHandler.obtainMessage(10, request).sendToTarget();
    }

    /**
     * Checks run in order on the caller's thread: -3 for an empty name, -4 for a duplicate name,
     * -2 at the group limit. Only then is code 8 sent.
     */
    public void createGroup(String name, ActionCallback callback) {
        if (TextUtils.isEmpty(name)) {
            if (callback != null) {
                callback.onResult(-3, -1);
                return;
            }
            return;
        }
        if (hasGroupName(name)) {
            if (callback != null) {
                callback.onResult(-4, -1);
                return;
            }
            return;
        }
        // The limit excludes a default group that is not stored in the map.
        if (isGroupLimitReached()) {
            if (callback != null) {
                callback.onResult(-2, -1);
                return;
            }
            return;
        }
        RecordInfo group = new RecordInfo();
        group.uid = this.mUid;
        // The id is chosen from the cache now, while the insert itself happens later on the work
        // thread.
        group.groupId = nextGroupId();
        group.groupName = name;
        List<RecordInfo> groups = new ArrayList<>(1);
        groups.add(group);
        GroupsRequest request = new GroupsRequest(groups, false, callback);
        this.mWorkHandler.obtainMessage(8, request).sendToTarget();
    }

    /**
     * Compares with the exact name and ignores deleted groups, so a deleted group's name can be
     * reused.
     */
    private boolean hasGroupName(String name) {
        synchronized (this.mLock) {
            if (this.mGroupMap != null && !this.mGroupMap.isEmpty()) {
                for (RecordInfo group : this.mGroupMap.values()) {
                    if (group.status == 1 && TextUtils.equals(group.groupName, name)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Sent as code 5 with no callback, so the caller receives no result.
     */
    public void updateStocks(List<OptionalStock> stocks) {
        StocksRequest request = new StocksRequest(stocks, null);
        this.mWorkHandler.obtainMessage(5, request).sendToTarget();
    }

    /**
     * Sent as code 3. The callback receives 0, -1 or -2 on the main thread.
     */
    public void addStocks(List<OptionalStock> stocks, OnDeleteResultListener callback) {
        StocksRequest request = new StocksRequest(stocks, callback);
        this.mWorkHandler.obtainMessage(3, request).sendToTarget();
    }

    /**
     * Makes a stock's active groups exactly equal to groupIds. Groups already holding it keep
     * their entry, missing groups get a new one, and every other group holding it gets a soft
     * delete. Example: held in {0,5} with groupIds [5,7] keeps 5, inserts 7 and deletes 0.
     */
    private void applyStockChanges(int marketId, String stockCode, String uid, List<Integer> groupIds, final OnDeleteResultListener callback) {
        Map<Integer, OptionalStock> stockMap;
        List<OptionalStock> insertList;
        List<OptionalStock> deleteList;
        // Collects the active entries for this stock keyed by group. Whatever remains in stockMap
        // after the loop below is deleted.
        synchronized (this.mLock) {
            if (this.mStockList != null && !this.mStockList.isEmpty()) {
                stockMap = new HashMap<>();
                for (int i = 0; i < this.mStockList.size(); i++) {
                    OptionalStock stock = this.mStockList.get(i);
                    if (stock.status == 1 && stock.setCode == marketId && TextUtils.equals(stock.code, stockCode)) {
                        stockMap.put(Integer.valueOf(stock.groupId), stock);
                    }
                }
            } else {
                stockMap = null;
            }
        }
        // A null or empty groupIds inserts nothing, so every group holding the stock loses it.
        if (groupIds != null && !groupIds.isEmpty()) {
            insertList = new ArrayList<>();
            for (int i2 = 0; i2 < groupIds.size(); i2++) {
                int groupId = groupIds.get(i2).intValue();
                // The group already holds the stock, so its entry is left untouched and is taken
                // out of the delete set.
                if (stockMap != null && stockMap.containsKey(Integer.valueOf(groupId))) {
                    stockMap.remove(Integer.valueOf(groupId));
                } else {
                    OptionalStock newStock = new OptionalStock();
                    newStock.setCode = marketId;
                    newStock.code = stockCode;
                    newStock.groupId = groupId;
                    insertList.add(newStock);
                }
            }
        } else {
            insertList = null;
        }
        if (stockMap != null && !stockMap.isEmpty()) {
            deleteList = new ArrayList<>(stockMap.values());
        } else {
            deleteList = null;
        }
        // Example: 10 active entries with one insert and one delete gives 10. The check fails only
        // when the result is above mMaxStockCount.
        int activeRecordCount = countActiveStocks();
        int newCount = activeRecordCount + (insertList != null ? insertList.size() : 0) - (deleteList != null ? deleteList.size() : 0);
        if (newCount > this.mMaxStockCount) {
            this.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(-2);
                    }
                }
            });
            return;
        }
        final String currentUid = this.mUid;
        final long time = System.currentTimeMillis();
        String position = "";
        List<OptionalStock> changeStocks = new ArrayList<>();
        // The deleted entries are the cached objects, so stamping them here also changes them in
        // mStockList.
        if (deleteList != null && !deleteList.isEmpty()) {
            for (int i3 = 0; i3 < deleteList.size(); i3++) {
                OptionalStock deleteStock = deleteList.get(i3);
                deleteStock.uid = currentUid == null ? "" : currentUid;
                deleteStock.status = 0;
                deleteStock.updateTime = time;
                deleteStock.deleteTime = time;
                deleteStock.synced = true;
                deleteStock.platform = "android";
                changeStocks.add(deleteStock);
            }
        }
        if (insertList != null && !insertList.isEmpty()) {
            for (int i4 = 0; i4 < insertList.size(); i4++) {
                OptionalStock insertStock = insertList.get(i4);
                // Each new entry is placed before the first stock of its target group, so it
                // appears at the top.
                List<OptionalStock> tmp = getStocksByGroup(insertStock.groupId);
                if (tmp != null && !tmp.isEmpty()) {
                    position = tmp.get(0).position;
                }
                // The key mixes market, group, code and uid, and is passed along when a position
                // is made.
                String _pKey = PaddedKeyBuilder.buildKey(String.valueOf(insertStock.setCode), String.valueOf(insertStock.groupId), insertStock.code, currentUid);
                if (TextUtils.isEmpty(position)) {
                    position = UPUniquePositionJNI.getInitialPosition(_pKey);
                } else {
                    position = UPUniquePositionJNI.getBeforePosition(position, _pKey);
                }
                insertStock.uid = currentUid == null ? "" : currentUid;
                insertStock.status = 1;
                insertStock.position = position;
                insertStock.updateTime = time;
                insertStock.createTime = time;
                insertStock.deleteTime = 0L;
                insertStock.platform = "android";
                insertStock.synced = true;
                changeStocks.add(insertStock);
            }
        }
        // Deletions and insertions are saved in one call. On failure, the caches and listeners are
        // left unchanged.
        final boolean saveSuccess = UserDao.getInstance(this.mContext).saveOptionals(changeStocks);
        if (saveSuccess) {
            cacheStocks(changeStocks);
            notifyDataChanged();
        }
        this.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(saveSuccess ? 0 : -1);
                }
            }
        });
        // Tourist changes stay local. Only a logged-in user's changes are marked pending.
        if (saveSuccess && !TextUtils.isEmpty(currentUid)) {
            this.mNeedSync = true;
            requestSync();
        }
    }

    /**
     * Sent as code 11. The uid travels in the request, while applyStockChanges stamps rows with
     * mUid.
     */
    public void setStockGroups(int marketId, String stockCode, String uid, List<Integer> groupIds, OnDeleteResultListener callback) {
        GroupedStocksRequest request = new GroupedStocksRequest(marketId, stockCode, uid, groupIds, callback);
        this.mWorkHandler.obtainMessage(11, request).sendToTarget();
    }

    /**
     * Adds stocks to the top of their groups after checking the total limit. It returns false only
     * when the limit is exceeded or the save fails, and true for a null or empty list.
     */
    private boolean insertStocks(List<OptionalStock> stocks, final OnDeleteResultListener callback) {
        if (stocks != null && !stocks.isEmpty()) {
            // Counts every active entry in all groups. Example: 998 active entries plus 3 new
            // gives 1001, above the default 1000, so nothing is saved and the callback gets -2.
            int activeRecordCount = countActiveStocks();
            int newCount = activeRecordCount + stocks.size();
            if (newCount > this.mMaxStockCount) {
                this.mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(-2);
                        }
                    }
                });
                return false;
            }
            final String uid = this.mUid;
            final long time = System.currentTimeMillis();
            Map<Integer, String> groupPositionMap = new HashMap<>();
            // Walks the list backwards and places each stock before the last one placed in its
            // group, so input order is kept at the top. Example: group 0 starts at P, and input
            // [A,B,C] gives C before P, then B, then A, for A, B, C, P.
            for (int i = stocks.size() - 1; i >= 0; i--) {
                OptionalStock stock = stocks.get(i);
                String _position = groupPositionMap.get(Integer.valueOf(stock.groupId));
                if (TextUtils.isEmpty(_position)) {
                    List<OptionalStock> tmp = getStocksByGroup(stock.groupId);
                    if (tmp != null && !tmp.isEmpty()) {
                        _position = tmp.get(0).position;
                    }
                }
                String _pKey = PaddedKeyBuilder.buildKey(String.valueOf(stock.setCode), String.valueOf(stock.groupId), stock.code, uid);
                String position = "";
                if (TextUtils.isEmpty(_position)) {
                    position = UPUniquePositionJNI.getInitialPosition(_pKey);
                } else {
                    position = UPUniquePositionJNI.getBeforePosition(_position, _pKey);
                }
                // Stores the newly made position so the next stock of the same group is placed
                // before it.
                if (!TextUtils.isEmpty(position)) {
                    groupPositionMap.put(Integer.valueOf(stock.groupId), position);
                }
                stock.uid = uid == null ? "" : uid;
                stock.status = 1;
                stock.position = position;
                stock.updateTime = time;
                stock.createTime = time;
                stock.deleteTime = 0L;
                stock.platform = "android";
                stock.synced = true;
            }
            final boolean saveSuccess = UserDao.getInstance(this.mContext).saveOptionals(stocks);
            if (saveSuccess) {
                cacheStocks(stocks);
                notifyDataChanged();
            }
            this.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult(saveSuccess ? 0 : -1);
                    }
                }
            });
            // Requests a sync after every successful save, even for tourists. syncOptionalImpl
            // returns early when no uid is available.
            if (saveSuccess) {
                this.mNeedSync = true;
                requestSync();
            }
            return saveSuccess;
        }
        // An empty request counts as success, which lets mergeTouristStocksImpl go on to clear the
        // tourist rows.
        return true;
    }

    /**
     * Soft-deletes cached stocks matched by market, code and group, keeping each cached position
     * so the row's order key survives. It returns the save result, or true for an empty list.
     */
    private boolean removeStocksImpl(List<OptionalStock> stocks, final OnDeleteResultListener deleteCallback) {
        if (stocks == null || stocks.isEmpty()) {
            return true;
        }
        final String uid = this.mUid;
        final long time = System.currentTimeMillis();
        synchronized (this.mLock) {
            List<OptionalStock> removeStocks = null;
            for (int i = 0; i < stocks.size(); i++) {
                OptionalStock stock = stocks.get(i);
                stock.uid = uid == null ? "" : uid;
                stock.status = 0;
                stock.updateTime = time;
                stock.deleteTime = time;
                stock.synced = true;
                stock.platform = "android";
                // When the cache is empty, no request is dropped and every item is saved as given.
                if (this.mStockList != null && !this.mStockList.isEmpty()) {
                    boolean choose = false;
                    int j = 0;
                    while (true) {
                        if (j >= this.mStockList.size()) {
                            break;
                        }
                        OptionalStock dStock = this.mStockList.get(j);
                        if (dStock.setCode != stock.setCode || !TextUtils.equals(dStock.code, stock.code) || dStock.groupId != stock.groupId) {
                            j++;
                        } else {
                            // The request is often a stub built by removeStockFromGroup, so the
                            // position is copied from the cached entry.
                            stock.position = dStock.position;
                            choose = true;
                            break;
                        }
                    }
                    // A request with no cached match is removed from the caller's list and is not
                    // saved.
                    if (!choose) {
                        if (removeStocks == null) {
                            removeStocks = new ArrayList<>();
                        }
                        removeStocks.add(stock);
                    }
                }
            }
            // removeAll uses equals. Matching by identity or by value depends on how OptionalStock
            // defines equals.
            if (removeStocks != null && !removeStocks.isEmpty()) {
                stocks.removeAll(removeStocks);
            }
        }
        // If every request was dropped, an empty list is passed to the DAO.
        final boolean saveSuccess = UserDao.getInstance(this.mContext).saveOptionals(stocks);
        if (saveSuccess) {
            cacheStocks(stocks);
            notifyDataChanged();
        }
        this.mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (deleteCallback != null) {
                    deleteCallback.onResult(saveSuccess ? 0 : -1);
                }
            }
        });
        if (saveSuccess && !TextUtils.isEmpty(uid)) {
            this.mNeedSync = true;
            requestSync();
        }
        return saveSuccess;
    }

    /**
     * Merges rows into mStockList by market, code and group. A match is replaced by the new object
     * and anything else is appended. When the cache is null or empty, it becomes a copy of the
     * input.
     */
    private void cacheStocks(List<OptionalStock> stocks) {
        synchronized (this.mLock) {
            // stocks must not be null here. The callers pass only lists already checked or built
            // in this class.
            if (this.mStockList == null || this.mStockList.isEmpty()) {
                this.mStockList = new ArrayList<>();
                this.mStockList.addAll(stocks);
            } else {
                for (int i = 0; i < stocks.size(); i++) {
                    OptionalStock stock = stocks.get(i);
                    boolean choose = false;
                    int j = 0;
                    while (true) {
                        if (j >= this.mStockList.size()) {
                            break;
                        }
                        OptionalStock dStock = this.mStockList.get(j);
                        if (dStock.setCode != stock.setCode || !TextUtils.equals(dStock.code, stock.code) || dStock.groupId != stock.groupId) {
                            j++;
                        } else {
                            this.mStockList.set(j, stock);
                            choose = true;
                            break;
                        }
                    }
                    if (!choose) {
                        this.mStockList.add(stock);
                    }
                }
            }
        }
    }

    /**
     * Counts the active entries in every group, so one code held in three groups counts as three
     * toward mMaxStockCount.
     */
    private int countActiveStocks() {
        synchronized (this.mLock) {
            if (this.mStockList == null || this.mStockList.isEmpty()) {
                return 0;
            }
            List<OptionalStock> tmp = new ArrayList<>();
            for (int i = 0; i < this.mStockList.size(); i++) {
                if (this.mStockList.get(i).status == 1) {
                    tmp.add(this.mStockList.get(i));
                }
            }
            return tmp.size();
        }
    }

    /**
     * Saves the caller's edits, such as a new position, without touching status or groupId, and
     * stamps updateTime. Only a logged-in user's edits are marked for sync.
     */
    private void updateStocksImpl(List<OptionalStock> stocks) {
        if (stocks == null || stocks.isEmpty()) {
            return;
        }
        final String uid = this.mUid;
        final long time = System.currentTimeMillis();
        for (int i = 0; i < stocks.size(); i++) {
            OptionalStock stock = stocks.get(i);
            stock.platform = "android";
            stock.uid = uid == null ? "" : uid;
            stock.updateTime = time;
            // Marks each row as pending upload for the next sync.
            stock.synced = true;
        }
        boolean saveSuccess = UserDao.getInstance(this.mContext).saveOptionals(stocks);
        if (saveSuccess) {
            cacheStocks(stocks);
            notifyDataChanged();
        }
        if (saveSuccess && !TextUtils.isEmpty(uid)) {
            this.mNeedSync = true;
            requestSync();
        }
    }

    /**
     * Saves the stocks with only platform and uid stamped. Timestamps and the pending flag keep
     * the caller's values, and no sync is requested.
     */
    private void replaceStocksImpl(List<OptionalStock> stocks) {
        if (stocks == null || stocks.isEmpty()) {
            return;
        }
        String uid = this.mUid;
        for (int i = 0; i < stocks.size(); i++) {
            OptionalStock stock = stocks.get(i);
            stock.platform = "android";
            stock.uid = uid == null ? "" : uid;
        }
        boolean saveSuccess = UserDao.getInstance(this.mContext).saveOptionals(stocks);
        if (saveSuccess) {
            cacheStocks(stocks);
            notifyDataChanged();
        }
    }

    /**
     * Chooses a new group id within the configured range [count, index], or 5001 to 5500 when that
     * range is unset or inverted.
     */
    private int nextGroupId() {
        synchronized (this.mLock) {
            Progress settings = this.mSyncSettings;
            int minId;
            int maxId;
            // Assignment inside the condition: minId and maxId are read from settings only when
            // settings is not null, so the fallback covers a null, zero or inverted range.
            // Example: count 100 and index 50 is inverted, so 5001 to 5500 is used.
            if (settings == null || (minId = settings.count) == 0 || (maxId = settings.index) == 0 || minId >= maxId) {
                minId = 5001;
                maxId = 5500;
            }
            if (this.mGroupMap != null && !this.mGroupMap.isEmpty()) {
                // First free id in the configured range, else one past the largest id in use
                for (; minId <= maxId; minId++) {
                    // An id whose group is deleted counts as free. Example: 5001 active and 5002
                    // deleted gives 5002.
                    RecordInfo group = this.mGroupMap.get(minId);
                    if (group == null || group.status != 1) {
                        return minId;
                    }
                }
                // Every id in the range is active, so the result is one past the largest id in the
                // map, which may lie outside the range.
                int maxUsedId = 0;
                for (Integer id : this.mGroupMap.keySet()) {
                    maxUsedId = Math.max(maxUsedId, id.intValue());
                }
                return maxUsedId + 1;
            }
            // An empty or null map gives the range start.
            return minId;
        }
    }

    /**
     * Offers the tourist's stocks to a logged-in user when tourist sync is off. They are read from
     * the database under uid "", keeping only active rows.
     */
    private void notifyTouristStocks(final ConfigCallback callback) {
        if (callback != null && !TextUtils.isEmpty(this.mUid) && !this.mSyncSettings.active) {
            // Read from the database, not the cache, because the cache holds only the logged-in
            // user's rows.
            List<OptionalStock> touristStocks = UserDao.getInstance(this.mContext).getOptionals("");
            if (touristStocks != null && !touristStocks.isEmpty()) {
                final List<OptionalStock> topStocks = new ArrayList<>();
                for (int i = 0; i < touristStocks.size(); i++) {
                    if (touristStocks.get(i).status == 1) {
                        topStocks.add(touristStocks.get(i));
                    }
                }
                if (topStocks.isEmpty()) {
                    return;
                }
                // The comparator swaps its arguments, so this list is in descending position
                // order, the reverse of the other sorted lists here.
                Collections.sort(topStocks, new Comparator<OptionalStock>() {
                    @Override
                    public int compare(OptionalStock lhs, OptionalStock rhs) {
                        return UPUniquePositionJNI.comparePosition(rhs.position, lhs.position);
                    }
                });
                this.mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(topStocks);
                    }
                });
            }
        }
    }

    /**
     * Sent as code 6. The callback gets no call at all when the conditions are not met or there
     * are no active tourist stocks.
     */
    public void requestTouristStocks(ConfigCallback callback) {
        this.mWorkHandler.obtainMessage(6, callback).sendToTarget();
    }

    /**
     * Takes new settings when given, then queues a login with an empty token and starts the
     * stock-limit fetch.
     */
    public void initSettings(Progress setting, String uid) {
        if (setting != null) {
            this.mSyncSettings = setting;
        }
        postLogin(uid, null);
        fetchGroupConfig();
    }

    /**
     * Queues code 12 on the work thread. Several requests queue several runs, and each run
     * replaces any sync task still pending on the sync thread.
     */
    public void requestSync() {
        this.mWorkHandler.obtainMessage(12).sendToTarget();
    }

    /**
     * Chooses the owner to sync, reads its local version and pending rows, and posts either an
     * upload of those rows or a plain fetch.
     */
    private void syncOptionalImpl() {
        Logger.debug(TAG, "syncOptionalImpl");
        String uid = this.mUid;
        boolean loginState;
        // Without a logged-in user, tourist data is synced under the device GUID
        if (TextUtils.isEmpty(uid) && this.mSyncSettings.active) {
            uid = DeviceInfo.getGuid(this.mContext);
            loginState = true;
        } else {
            loginState = false;
        }
        Logger.debug(TAG, "syncOptionalImpl mUid = " + uid + "  touristSyncEnable = " + this.mSyncSettings.active);
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        UserDao dao = UserDao.getInstance(this.mContext);
        // On the tourist path, version and rows live under "" while the GUID is what the server
        // receives.
        String sLocalVersion = dao.getOptionalConfigVersion(loginState ? "" : uid);
        List<OptionalStock> updateStocks = dao.getUnsyncedOptionals(loginState ? "" : uid);
        List<RecordInfo> updateGroups = dao.getUnsyncedOptionalGroups(!loginState ? uid : "");
        // Cleared before the task is posted. Any edit after this point sets it again, and the
        // reply handler then queues another sync instead of applying its reply.
        this.mNeedSync = false;
        // An upload takes priority. A fetch runs only when nothing is pending.
        if ((updateStocks != null && !updateStocks.isEmpty()) || (updateGroups != null && !updateGroups.isEmpty())) {
            scheduleSync(uid, loginState, sLocalVersion, updateStocks, updateGroups);
        } else {
            syncOptional(uid, loginState, sLocalVersion);
        }
    }

    /**
     * Posts an upload task for the given rows. It does nothing without a uid or without pending
     * rows.
     */
    private void scheduleSync(String uid, boolean loginState, String localVersion, List<OptionalStock> updateStocks, List<RecordInfo> updateGroups) {
        if (!TextUtils.isEmpty(uid) && ((updateStocks != null && !updateStocks.isEmpty()) || (updateGroups != null && !updateGroups.isEmpty()))) {
            // Drops tasks still waiting on the sync thread. A task that has already started keeps
            // running.
            this.mSyncHandler.removeCallbacksAndMessages(null);
            this.mSyncHandler.post(new UpdateOptionalTask(this, localVersion, updateStocks, updateGroups, uid, loginState));
        }
    }

    /**
     * Posts a fetch task that replaces any waiting sync task. An empty uid does nothing.
     */
    public void syncOptional(String uid, boolean loginState, String localVersion) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        this.mSyncHandler.removeCallbacksAndMessages(null);
        this.mSyncHandler.post(new GetOptionalTask(this, uid, localVersion, loginState));
    }

    /**
     * Runs on the work thread for every request code, so the private methods it calls never run at
     * the same time as each other. Each known code returns true after dispatch.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Built by postLogin with both keys present and non-null.
                Map<String, String> map = (Map) msg.obj;
                applyLoginState(map.get("uid"), map.get("token"));
                return true;
            case 1:
                addListenerImpl((LoginChangeListener) msg.obj);
                return true;
            case 2:
                removeListenerImpl((LoginChangeListener) msg.obj);
                return true;
            case 3:
                Object insertRequest = msg.obj;
                if (insertRequest instanceof StocksRequest) {
                    insertStocks(((StocksRequest) insertRequest).stocks, ((StocksRequest) insertRequest).callback);
                }
                return true;
            case 4:
                Object removeRequest = msg.obj;
                if (removeRequest instanceof StocksRequest) {
                    removeStocksImpl(((StocksRequest) removeRequest).stocks, ((StocksRequest) removeRequest).callback);
                }
                return true;
            case 5:
                Object updateRequest = msg.obj;
                if (updateRequest instanceof StocksRequest) {
                    updateStocksImpl(((StocksRequest) updateRequest).stocks);
                }
                return true;
            case 6:
                Object callback = msg.obj;
                notifyTouristStocks((ConfigCallback) callback);
                return true;
            case 7:
                Object mergeRequest = msg.obj;
                if (mergeRequest instanceof StocksRequest) {
                    mergeTouristStocksImpl(((StocksRequest) mergeRequest).stocks, ((StocksRequest) mergeRequest).callback);
                }
                return true;
            case 8:
                Object insertGroupsRequest = msg.obj;
                if (insertGroupsRequest instanceof GroupsRequest) {
                    insertGroups(((GroupsRequest) insertGroupsRequest).groups, ((GroupsRequest) insertGroupsRequest).callback);
                }
                return true;
            case 9:
                Object deleteGroupsRequest = msg.obj;
                if (deleteGroupsRequest instanceof GroupsRequest) {
                    deleteGroupsImpl(((GroupsRequest) deleteGroupsRequest).groups, ((GroupsRequest) deleteGroupsRequest).deleteStocks, ((GroupsRequest) deleteGroupsRequest).callback);
                }
                return true;
            case 10:
                Object updateGroupsRequest = msg.obj;
                if (updateGroupsRequest instanceof GroupsRequest) {
                    updateGroupsImpl(((GroupsRequest) updateGroupsRequest).groups, ((GroupsRequest) updateGroupsRequest).callback);
                }
                return true;
            case 11:
                Object changeRequest = msg.obj;
                if (changeRequest instanceof GroupedStocksRequest) {
                    applyStockChanges(((GroupedStocksRequest) changeRequest).marketId, ((GroupedStocksRequest) changeRequest).stockCode, ((GroupedStocksRequest) changeRequest).uid, ((GroupedStocksRequest) changeRequest).groupIds, ((GroupedStocksRequest) changeRequest).callback);
                }
                return true;
            // Reached only through requestSync, including the calls made by the write methods and
            // reply handlers.
            case 12:
                syncOptionalImpl();
                return true;
            case 13:
                Object uidMessage = msg.obj;
                if (uidMessage instanceof OptionalUidMessage) {
                    loadStocksByGroup(((OptionalUidMessage) uidMessage).uid, null);
                }
                return true;
            case 14:
                Object replaceRequest = msg.obj;
                if (replaceRequest instanceof StocksRequest) {
                    replaceStocksImpl(((StocksRequest) replaceRequest).stocks);
                }
                return true;
            // Unknown codes are consumed and ignored.
            default:
                return true;
        }
    }
}
