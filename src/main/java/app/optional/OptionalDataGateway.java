/*
 * Exposes the watchlist storage operations as static methods that take a Context, so callers need
 * no helper object of their own. Each method gets UPOptionalDataHelper through
 * getInstance(context), passes its arguments on unchanged and returns whatever the helper returns.
 * No state is kept here. Stock and group changes report through OnDeleteResultListener or
 * ActionCallback, login changes reach registered LoginChangeListener objects, and tourist data
 * arrives through ConfigCallback.
 */
package app.optional;

import android.content.Context;

import user.ActionCallback;
import user.ConfigCallback;
import user.LoginChangeListener;
import user.OnDeleteResultListener;
import app.user.model.OptionalStock;
import app.user.model.Progress;
import app.user.model.RecordInfo;
import com.velrodor.sdk.user.internal.UPOptionalDataHelper;

import java.util.List;

public class OptionalDataGateway {
    /**
     * Forwards to removeStock, which identifies the stock by market plus code; the outcome goes to
     * the listener.
     */
    public static void removePosition(Context context, int market, String code, OnDeleteResultListener listener) {
        UPOptionalDataHelper.getInstance(context).removeStock(market, code, listener);
    }

    /**
     * Adding reports through the same OnDeleteResultListener type that the removals use; the
     * display name is passed along with market and code.
     */
    public static void addPosition(Context context, int market, String code, String name, OnDeleteResultListener listener) {
        UPOptionalDataHelper.getInstance(context).addStock(market, code, name, listener);
    }

    /**
     * Same as the overload above, but it also passes groupId to the helper's addStock overload.
     */
    public static void addPosition(Context context, int market, String code, String name, int groupId, OnDeleteResultListener listener) {
        UPOptionalDataHelper.getInstance(context).addStock(market, code, name, groupId, listener);
    }

    /**
     * OptionalDataUtils.loadGroups reads this and treats a null result as an empty list.
     */
    public static List<RecordInfo> getGroupsWithDefault(Context context) {
        return UPOptionalDataHelper.getInstance(context).getGroupsWithDefault();
    }

    /**
     * Maps to the helper's getAllStocks, which is a separate call from the getOptionalStocks used
     * by getPositionsInAllGroups below.
     */
    public static List<OptionalStock> getAllPositions(Context context) {
        return UPOptionalDataHelper.getInstance(context).getAllStocks();
    }

    public static List<OptionalStock> getPositionsInAllGroups(Context context) {
        return UPOptionalDataHelper.getInstance(context).getOptionalStocks();
    }

    /**
     * OptionalDataUtils.loadSortedPositions calls this, fills in names and categories on the
     * returned list, then sorts that same list object.
     */
    public static List<OptionalStock> getStocksByGroup(Context context, int group) {
        return UPOptionalDataHelper.getInstance(context).getStocksByGroup(group);
    }

    /**
     * Checks by market and code only; hasPositionInGroup below adds a group id to the check.
     */
    public static boolean hasPosition(Context context, int market, String code) {
        return UPOptionalDataHelper.getInstance(context).hasStock(market, code);
    }

    public static void renameGroup(Context context, RecordInfo record, ActionCallback callback) {
        UPOptionalDataHelper.getInstance(context).renameGroup(record, callback);
    }

    public static void updateGroups(Context context, List<RecordInfo> groupList, ActionCallback callback) {
        UPOptionalDataHelper.getInstance(context).updateGroups(groupList, callback);
    }

    public static void createGroup(Context context, String groupName, ActionCallback callback) {
        UPOptionalDataHelper.getInstance(context).createGroup(groupName, callback);
    }

    /**
     * Passes one stock's full list of group ids to setStockGroups in a single call.
     */
    public static void setPositionGroups(Context context, int market, String code, String name, List<Integer> groups, OnDeleteResultListener listener) {
        UPOptionalDataHelper.getInstance(context).setStockGroups(market, code, name, groups, listener);
    }

    public static void removePositions(Context context, List<OptionalStock> stocks, OnDeleteResultListener listener) {
        UPOptionalDataHelper.getInstance(context).removeStocks(stocks, listener);
    }

    public static void addPositions(Context context, List<OptionalStock> stocks, OnDeleteResultListener listener) {
        UPOptionalDataHelper.getInstance(context).addStocks(stocks, listener);
    }

    /**
     * Hands the list to the helper's updateStocks; there is no listener or return value, so
     * nothing is reported back.
     */
    public static void saveLocalPositions(Context context, List<OptionalStock> stocks) {
        UPOptionalDataHelper.getInstance(context).updateStocks(stocks);
    }

    public static boolean hasPositionInGroup(Context context, int market, String code, int group) {
        return UPOptionalDataHelper.getInstance(context).hasStockInGroup(market, code, group);
    }

    /**
     * Forwards the caller's list and listener to mergeTouristStocks.
     */
    public static void mergeTouristPositions(Context context, List<OptionalStock> list, OnDeleteResultListener listener) {
        UPOptionalDataHelper.getInstance(context).mergeTouristStocks(list, listener);
    }

    public static void removePositionFromGroup(Context context, int market, String code, int groupId, OnDeleteResultListener onDeleteResultListener) {
        UPOptionalDataHelper.getInstance(context).removeStockFromGroup(market, code, groupId, onDeleteResultListener);
    }

    /**
     * deleteStocks goes to the helper's deleteGroup unchanged, together with the group record.
     */
    public static void deleteGroup(Context context, RecordInfo groupInfo, boolean deleteStocks, ActionCallback actionCallback) {
        UPOptionalDataHelper.getInstance(context).deleteGroup(groupInfo, deleteStocks, actionCallback);
    }

    /**
     * Registers with the helper; removeListener below forwards the matching unregister call.
     */
    public static void addListener(Context context, LoginChangeListener loginChangeListener) {
        UPOptionalDataHelper.getInstance(context).addListener(loginChangeListener);
    }

    public static void removeListener(Context context, LoginChangeListener loginChangeListener) {
        UPOptionalDataHelper.getInstance(context).removeListener(loginChangeListener);
    }

    /**
     * Forwards uid and token to the helper's postLogin.
     */
    public static void login(Context context, String uid, String token) {
        UPOptionalDataHelper.getInstance(context).postLogin(uid, token);
    }

    /**
     * Forwards progress and uid to initSettings.
     */
    public static void initSettings(Context context, Progress progress, String uid) {
        UPOptionalDataHelper.getInstance(context).initSettings(progress, uid);
    }

    /**
     * Maps to requestSync; this method takes no callback, so it reports no result.
     */
    public static void fetchServerData(Context context) {
        UPOptionalDataHelper.getInstance(context).requestSync();
    }

    /**
     * Maps to requestTouristStocks; the result arrives through configCallback.
     */
    public static void requestTouristPositions(Context context, ConfigCallback configCallback) {
        UPOptionalDataHelper.getInstance(context).requestTouristStocks(configCallback);
    }
}
