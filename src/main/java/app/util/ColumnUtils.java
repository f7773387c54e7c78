/*
 * Helpers for column message groups. applyColumnInfo fills each GroupMessage with the newest
 * stored PushMessage for its group type, and distinctById collapses a message list to one entry
 * per group type. sumChanged and needsRefresh decide whether a list must be reloaded, and two
 * methods broadcast change notices inside the app. applyColumnInfo and needsRefresh read from
 * TafMessageStore, while the other methods work only on their arguments. Groups and messages are
 * matched by getGroupType() on both sides.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import java.util.Collections;
import java.util.List;

import app.group.GroupMessage;
import message.PushMessage;
import app.message.store.TafMessageStore;

/**
 * 专栏消息的帮助类。
 */
public final class ColumnUtils {

    /**
     * 设置专栏组的最新消息。
     *
     * @param context   Context 对象
     * @param uid       用户ID
     * @param uidType   用户ID的类型
     * @param listCache 专栏组列表
     */
    public static void applyColumnInfo(Context context, String uid, int uidType, List<GroupMessage> listCache) {
        // Returning early here means a null or empty list never triggers a store query.
        if (listCache == null || listCache.isEmpty()) {
            return;
        }
        // types and subTypes are parallel arrays: index i holds the type and subType of group i,
        // so one store query covers every group.
        int[] types = new int[listCache.size()];
        String[] subTypes = new String[listCache.size()];
        for (int i = 0; i < listCache.size(); i++) {
            types[i] = listCache.get(i).type;
            subTypes[i] = listCache.get(i).subType;
        }
        List<PushMessage> newestList = TafMessageStore.getMessages(context, uid, uidType, types, subTypes);
        if (newestList.isEmpty()) {
            return;
        }
        // Keyed by group type; if the store returns two messages with the same group type, the
        // later one in the list overwrites the earlier.
        SparseArray<PushMessage> newestMap = new SparseArray<PushMessage>(newestList.size());
        for (PushMessage message : newestList) {
            newestMap.put(message.getGroupType(), message);
        }
        // A group with no matching message keeps its previous msg fields unchanged.
        for (GroupMessage group : listCache) {
            PushMessage message = newestMap.get(group.getGroupType());
            if (message != null) {
                group.msgTitle = message.title;
                group.msgDigest = message.digest;
                group.msgSendTime = message.sendTime;
                group.msgSeqId = message.seqId;
                group.msgExtraData = message.extraData;
            }
        }
    }

    /**
     * 将 List<PushMessage> 排序并去重之后，转化为 SparseArray<PushMessage>
     *
     * @param list 需要去重的列表
     * @return 去重后的 SparseArray
     */
    public static SparseArray<PushMessage> distinctById(List<PushMessage> list) {
        // Null or empty input gives null, not an empty SparseArray, so callers must check for
        // null.
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Sorts the caller's own list in place by PushMessage's natural order, and that order
        // decides which duplicate is kept below.
        Collections.sort(list);
        SparseArray<PushMessage> result = new SparseArray<PushMessage>();
        for (PushMessage message : list) {
            // Only the first message per group type in sorted order is kept; e.g. sorted [A(type
            // 3), B(type 5), C(type 3)] gives {3: A, 5: B}.
            if (result.indexOfKey(message.getGroupType()) < 0) {
                result.put(message.getGroupType(), message);
            }
        }
        return result;
    }

    /**
     * 消息发生了变化需要刷新。
     *
     * @param listOld 老数据
     * @param listNew 新数据
     * @return 如果新老数据的未读数不一样，则返回 true，否则返回 false
     */
    public static boolean sumChanged(List<GroupMessage> listOld, List<GroupMessage> listNew) {
        // Each list's unread counts are summed, with a null list counting as 0, and only the two
        // totals are compared. So unread 2+3 in one list against 5 in the other gives false even
        // though the counts differ per group.
        int sumNew = 0;
        if (listOld != null) {
            for (GroupMessage group : listOld) {
                sumNew += group.unread;
            }
        }
        int sumOld = 0;
        if (listNew != null) {
            for (GroupMessage group : listNew) {
                sumOld += group.unread;
            }
        }
        return sumNew != sumOld;
    }

    /**
     * Decides whether a message page should be reloaded. The reference id is the seqId of the last
     * message in listOld, or lastId when listOld is null or empty. The result is false when that
     * id is 1 or less, or when the newest stored message for type and subType has a seqId within 1
     * of it. Otherwise it is true only if listOld holds fewer than pageSize items. E.g. last seqId
     * 50, newest stored 60, 15 old items and pageSize 20 give true; with 20 old items the result
     * is false.
     */
    public static boolean needsRefresh(Context context, String uid, int uidType, int type, String subType, final long lastId, final int pageSize, final List<PushMessage> listOld) {
        int listOldSize = listOld != null ? listOld.size() : 0;
        long srcId = lastId;
        if (listOldSize > 0) {
            srcId = listOld.get(listOldSize - 1).seqId;
        }
        if (srcId <= 1) {
            return false;
        }
        PushMessage message = TafMessageStore.getLatestMessage(context, uid, uidType, type, subType);
        if (message != null && Math.abs(srcId - message.seqId) <= 1) {
            return false;
        }
        return listOldSize < pageSize;
    }

    /**
     * setPackage limits delivery to receivers in this app's own package. Any exception raised
     * while sending is caught and dropped, so the caller never sees a failure.
     */
    public static void sendColumnInfoChanged(Context context) {
        try {
            Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_COLUMN_INFO_CHANGED");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern as sendColumnInfoChanged, but with the unread-number action.
     */
    public static void sendUnreadNumChanged(Context context) {
        try {
            Intent intent = new Intent("com.velrodor.taf.push.android.ACTION_UNREAD_NUM_CHANGED");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }
}
