/*
 * Reads and writes the message center's data through a content provider with a messages table and
 * a columns table, both keyed by uid, type and sub_type, where a null uid or sub type is stored as
 * an empty string. saveMessages inserts pushed messages and rolls their unread counts into the
 * columns. syncColumns refreshes the columns from the server's list and recounts unread from the
 * stored messages. markColumnRead zeroes both tables. Switch reads and writes go straight to the
 * push server and never touch the provider. Provider errors are swallowed, so reads return empty
 * lists or null instead of throwing.
 */
package app.message.store;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.velrodor.taf.protocol.Push.AllUserInfoRWReq;
import com.velrodor.taf.protocol.Push.ColumnType;
import com.velrodor.taf.protocol.Push.GetColumnsOemReq;
import com.velrodor.taf.protocol.Push.MsgApi;
import com.velrodor.taf.protocol.Push.UserInfoApi;
import com.velrodor.taf.protocol.Push.UserSwitchInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.group.GroupMessage;
import app.group.GroupSwitch;
import app.util.ColumnUtils;
import callback.ListCallback;
import message.PushMessage;
import rpc.Call;
import rpc.Response;
import rpc.ResultCallback;

/**
 * The message center's store: messages and columns in TAFMessageProvider (up_taf_push_msg.db),
 * the columns as the push server (pushregister) lists them, and the per-column receive switches
 * on the push server.
 */
public final class TafMessageStore {
    /**
     * readMessage reads these by index, so adding or moving a name here must be matched there.
     */
    private static final String[] MESSAGE_COLUMNS = {"uid", "msg_id", "type", "sub_type", "title", "digest",
            "url", "send_time", "tag", "icon", "ext_data", "seq_id", "is_unread"};
    /**
     * seq_id decides first; send_time only breaks ties between equal sequence ids.
     */
    private static final String LATEST_FIRST = "seq_id DESC, send_time DESC";

    private TafMessageStore() {
    }

    private static Uri uri(Context context, String table) {
        // The authority is built from the package name, so the provider must be declared under the
        // package name followed by .TAFMessageProvider.
        return Uri.parse("content://" + context.getPackageName() + ".TAFMessageProvider/" + table);
    }

    /**
     * The newest message of each column named by types[i] and subTypes[i]; columns without
     * messages are left out.
     */
    public static List<PushMessage> getMessages(Context context, String uid, int uidType, int[] types, String[] subTypes) {
        List<PushMessage> result = new ArrayList<>();
        // A null types array yields an empty list; subTypes, when given, must be at least as long
        // as types or the indexing throws.
        if (types == null) {
            return result;
        }
        for (int i = 0; i < types.length; i++) {
            // A null subTypes array makes every column match on the empty sub type.
            PushMessage message = getLatestMessage(context, uid, uidType, types[i], subTypes != null ? subTypes[i] : "");
            if (message != null) {
                result.add(message);
            }
        }
        return result;
    }

    public static PushMessage getLatestMessage(Context context, String uid, int uidType, int type, String subType) {
        // Only the first row is read, and under LATEST_FIRST that row is the newest.
        Uri uri = uri(context, "messages").buildUpon().appendQueryParameter("limit", "1").build();
        Cursor cursor = null;
        try {
            // deleted=0 hides soft-deleted rows. uid and subType go through nonNull to match the
            // empty strings that saveMessages stores in place of null.
            cursor = context.getContentResolver().query(uri, MESSAGE_COLUMNS,
                    "uid=? AND type=? AND sub_type=? AND deleted=0",
                    new String[]{nonNull(uid), String.valueOf(type), nonNull(subType)}, LATEST_FIRST);
            if (cursor != null && cursor.moveToFirst()) {
                PushMessage message = readMessage(cursor);
                // uidType is not stored, so the caller's value is set on the message that was
                // read.
                message.uidType = uidType;
                return message;
            }
        } catch (Exception e) {
            // no store
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached both when nothing matched and when the provider failed; the caller cannot tell
        // the two apart.
        return null;
    }

    /**
     * Keeps the messages not stored yet (by uid and msgId) as unread, and moves each column's
     * unread count and latest message forward (adding the column when it has none yet). Returns how many were new.
     */
    public static int saveMessages(Context context, String uid, int uidType, List<PushMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return 0;
        }
        ContentResolver resolver = context.getContentResolver();
        List<PushMessage> saved = new ArrayList<>();
        for (PushMessage message : messages) {
            // The caller's messages are changed in place: uid and uidType are overwritten before
            // the insert.
            message.uid = nonNull(uid);
            message.uidType = uidType;
            ContentValues values = new ContentValues();
            values.put("uid", message.uid);
            values.put("msg_id", message.msgId);
            values.put("type", message.type);
            values.put("sub_type", nonNull(message.subType));
            values.put("title", message.title);
            values.put("digest", message.digest);
            values.put("url", message.url);
            values.put("send_time", message.sendTime);
            values.put("tag", message.tag);
            values.put("icon", message.icon);
            values.put("ext_data", message.extraData);
            values.put("seq_id", message.seqId);
            // The incoming unread flag is stored as it is, and only unread messages add to the
            // column count.
            values.put("is_unread", message.unread ? 1 : 0);
            try {
                Uri row = resolver.insert(uri(context, "messages"), values);
                // Only inserts that come back with a row id of zero or more count as new; any
                // other result, or an exception, leaves the message out of the column update and
                // out of the return value.
                if (row != null && ContentUris.parseId(row) >= 0) {
                    saved.add(message);
                }
            } catch (Exception e) {
                // no store
            }
        }
        // Uses PushMessage's own ordering; the first message met in each group after sorting
        // becomes that column's latest message.
        Collections.sort(saved);
        List<Integer> done = new ArrayList<>();
        for (PushMessage message : saved) {
            // done holds boxed ints and contains compares them with equals, so each group type is
            // handled once.
            if (done.contains(message.getGroupType())) {
                continue;
            }
            done.add(message.getGroupType());
            int count = 0;
            for (PushMessage other : saved) {
                // Counts unread messages among the newly saved ones only; e.g. three new messages
                // in a group, two of them unread, add 2.
                if (other.getGroupType() == message.getGroupType() && other.unread) {
                    count++;
                }
            }
            updateColumn(context, message, count);
        }
        // Counts every new message, read or unread.
        return saved.size();
    }

    private static void updateColumn(Context context, PushMessage newest, int newUnread) {
        Uri uri = uri(context, "columns");
        String where = "uid=? AND type=? AND sub_type=?";
        String[] args = {newest.uid, String.valueOf(newest.type), nonNull(newest.subType)};
        Cursor cursor = null;
        try {
            // The existing count is read first so that new unread messages add to it rather than
            // replace it.
            cursor = context.getContentResolver().query(uri, new String[]{"unread"}, where, args, null);
            boolean exists = cursor != null && cursor.moveToFirst();
            ContentValues values = new ContentValues();
            // e.g. a stored 4 plus 2 new unread gives 6; a column not stored yet starts from 0
            // plus the new count.
            values.put("unread", (exists ? cursor.getInt(0) : 0) + newUnread);
            values.put("msg_title", newest.title);
            values.put("msg_digest", newest.digest);
            values.put("msg_send_time", newest.sendTime);
            values.put("msg_seq_id", newest.seqId);
            values.put("msg_ext_data", newest.extraData);
            // In both branches the summary fields are set from the newest message.
            if (exists) {
                context.getContentResolver().update(uri, values, where, args);
            } else {
                // A column first seen through a pushed message starts here.
                values.put("uid", newest.uid);
                values.put("type", newest.type);
                values.put("sub_type", nonNull(newest.subType));
                // Inserted with the key fields only; group, name and serial number stay empty
                // until syncColumns writes them.
                context.getContentResolver().insert(uri, values);
            }
        } catch (Exception e) {
            // no store
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads by index in MESSAGE_COLUMNS order, so the cursor must come from a query with that
     * projection.
     */
    private static PushMessage readMessage(Cursor cursor) {
        PushMessage message = new PushMessage();
        message.uid = cursor.getString(0);
        message.msgId = cursor.getLong(1);
        message.type = cursor.getInt(2);
        // Normalised so the message's subType matches the stored key form.
        message.subType = nonNull(cursor.getString(3));
        message.title = cursor.getString(4);
        message.digest = cursor.getString(5);
        message.url = cursor.getString(6);
        message.sendTime = cursor.getLong(7);
        message.tag = cursor.getString(8);
        message.icon = cursor.getString(9);
        message.extraData = cursor.getString(10);
        message.seqId = cursor.getLong(11);
        message.unread = cursor.getInt(12) != 0;
        return message;
    }

    public static void saveSwitch(Context context, GroupSwitch groupSwitch, ListCallback<Void> callback) {
        // Wraps one switch in a list so it takes the same write path as saveSwitches.
        List<GroupSwitch> list = new ArrayList<>(1);
        list.add(groupSwitch);
        saveSwitches(context, list, callback);
    }

    /**
     * Writes the switches to the push server; the callback runs on the main thread.
     */
    public static void saveSwitches(Context context, List<GroupSwitch> switches, final ListCallback<Void> callback) {
        AllUserInfoRWReq req = switchRequest(context, switches, true);
        new UserInfoApi(context, "pushregister").userInfoReadWrite(req).enqueue(new ResultCallback<UserInfoApi.UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoApi.UserInfoResult> call, Response<UserInfoApi.UserInfoResult> response) {
                // Success needs the transport to succeed and both ret and iRet to be 0; the
                // callback gets null data either way.
                boolean success = response.isSuccess() && response.data != null && response.data.ret == 0
                        && response.data.rsp != null && response.data.rsp.iRet == 0;
                if (callback != null) {
                    callback.onResult(success, null);
                }
            }
        });
    }

    /**
     * Asks the push server for the columns, keeps them in the columns table (replacing the stored
     * ones of the same type) with each column's unread count taken from its stored messages, and
     * hands back the stored columns (the stored ones too when the server fails). The callback runs
     * on the main thread.
     */
    public static void syncColumns(final Context context, final String uid, final int uidType, final ListCallback<GroupMessage> callback) {
        GetColumnsOemReq req = new GetColumnsOemReq(context.getPackageName(), nonNull(uid), uidType);
        new MsgApi(context, "pushregister").getColumnsOem(req).enqueue(new ResultCallback<MsgApi.ColumnsOemResult>() {
            @Override
            public void onResponse(Call<MsgApi.ColumnsOemResult> call, Response<MsgApi.ColumnsOemResult> response) {
                // A missing vColumn array counts as failure; an empty array still counts as
                // success and simply stores nothing.
                boolean success = response.isSuccess() && response.data != null && response.data.ret == 0
                        && response.data.rsp != null && response.data.rsp.vColumn != null;
                if (success) {
                    // uid is normalised here so the stored rows match later queries that use
                    // nonNull(uid).
                    saveColumns(context, nonNull(uid), response.data.rsp.vColumn);
                }
                if (callback != null) {
                    // The callback always gets the stored columns, so after a failure it sees what
                    // an earlier sync saved.
                    callback.onResult(success, getColumns(context, uid, uidType));
                }
            }
        });
    }

    private static void saveColumns(Context context, String uid, ColumnType[] columns) {
        ContentResolver resolver = context.getContentResolver();
        try {
            for (ColumnType c : columns) {
                ContentValues values = new ContentValues();
                values.put("uid", uid);
                values.put("group_id", c.iGroupId);
                values.put("group_name", c.sGroupName);
                values.put("group_weight", c.iGroupWeight);
                values.put("type", c.iType);
                values.put("sub_type", nonNull(c.sSubType));
                values.put("icon", c.sIcon);
                values.put("name", c.sName);
                values.put("summary", c.sSummary);
                values.put("url", c.sUrl);
                // Unread is recomputed from the stored unread messages, not taken from the server,
                // so a sync keeps the local read state.
                values.put("unread", countUnread(context, uid, c.iType, nonNull(c.sSubType)));
                values.put("role", c.iRole);
                values.put("serial_num", c.iSerialNum);
                values.put("icon_black", c.sIconBlack);
                values.put("sub_role", c.iSubRole);
                // One insert per column; a provider error stops the loop and leaves the columns
                // inserted so far in place.
                resolver.insert(uri(context, "columns"), values);
            }
        } catch (Exception e) {
            // no store
        }
    }

    /**
     * Has no catch of its own, so a provider error reaches saveColumns, whose catch ends the whole
     * write.
     */
    private static int countUnread(Context context, String uid, int type, String subType) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri(context, "messages"), new String[]{"count(*)"},
                    "uid=? AND type=? AND sub_type=? AND is_unread=1 AND deleted=0",
                    new String[]{uid, String.valueOf(type), subType}, null);
            // A failed query or an empty cursor gives 0.
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The stored columns of the user in the server's order (columns only push has named last),
     * each with its newest message.
     */
    public static List<GroupMessage> getColumns(Context context, String uid, int uidType) {
        List<GroupMessage> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Ordering by serial_num IS NULL puts rows without a serial number after the rest; the
            // others follow by serial number, then by insertion id.
            cursor = context.getContentResolver().query(uri(context, "columns"),
                    new String[]{"group_id", "group_name", "group_weight", "type", "sub_type", "icon", "name",
                            "summary", "url", "unread", "role", "serial_num", "icon_black", "sub_role"},
                    "uid=?", new String[]{nonNull(uid)}, "serial_num IS NULL, serial_num, _id");
            while (cursor != null && cursor.moveToNext()) {
                GroupMessage g = new GroupMessage();
                g.uid = nonNull(uid);
                g.uidType = uidType;
                g.groupId = cursor.getInt(0);
                g.groupName = cursor.getString(1);
                g.groupWeight = cursor.getInt(2);
                g.type = cursor.getInt(3);
                g.subType = nonNull(cursor.getString(4));
                g.icon = cursor.getString(5);
                g.name = cursor.getString(6);
                g.summary = cursor.getString(7);
                g.url = cursor.getString(8);
                // The stored count, which saveMessages raises and markColumnRead zeroes.
                g.unread = cursor.getInt(9);
                g.role = cursor.getInt(10);
                g.serialNum = cursor.getInt(11);
                g.iconBlack = cursor.getString(12);
                g.subRole = cursor.getInt(13);
                result.add(g);
            }
        } catch (Exception e) {
            // no store
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs after the cursor is closed and also when the query failed, on whatever list was
        // built, possibly an empty one.
        ColumnUtils.applyColumnInfo(context, uid, uidType, result);
        return result;
    }

    /**
     * All stored messages of one column, newest first.
     */
    public static List<PushMessage> getColumnMessages(Context context, String uid, int uidType, int type, String subType) {
        List<PushMessage> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Same filter and order as getLatestMessage but without a limit, so every row is read.
            cursor = context.getContentResolver().query(uri(context, "messages"), MESSAGE_COLUMNS,
                    "uid=? AND type=? AND sub_type=? AND deleted=0",
                    new String[]{nonNull(uid), String.valueOf(type), nonNull(subType)}, LATEST_FIRST);
            while (cursor != null && cursor.moveToNext()) {
                PushMessage message = readMessage(cursor);
                // uidType is not stored, so each message gets the caller's value.
                message.uidType = uidType;
                result.add(message);
            }
        } catch (Exception e) {
            // no store
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Marks every message of the column read and clears its unread count; tells the app when
     * anything was unread.
     */
    public static void markColumnRead(Context context, String uid, int type, String subType) {
        String where = "uid=? AND type=? AND sub_type=?";
        String[] args = {nonNull(uid), String.valueOf(type), nonNull(subType)};
        try {
            ContentValues read = new ContentValues();
            read.put("is_unread", 0);
            // Only rows still unread are updated, so changed counts exactly the messages that
            // flip. There is no deleted filter, so soft-deleted unread rows are flipped and
            // counted as well.
            int changed = context.getContentResolver().update(uri(context, "messages"), read, where + " AND is_unread=1", args);
            ContentValues none = new ContentValues();
            none.put("unread", 0);
            // The column count is zeroed even when no message changed.
            context.getContentResolver().update(uri(context, "columns"), none, where, args);
            // The unread notification goes out only when something changed, so repeated calls stay
            // quiet.
            if (changed > 0) {
                ColumnUtils.sendUnreadNumChanged(context);
            }
        } catch (Exception e) {
            // no store
        }
    }

    /**
     * Reads the user's receive switches of the given columns from the push server; a column the
     * server does not answer for keeps its switch. The callback runs on the main thread.
     */
    public static void loadSwitches(Context context, final List<GroupSwitch> switches, final ListCallback<GroupSwitch> callback) {
        AllUserInfoRWReq req = switchRequest(context, switches, false);
        new UserInfoApi(context, "pushregister").userInfoReadWrite(req).enqueue(new ResultCallback<UserInfoApi.UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoApi.UserInfoResult> call, Response<UserInfoApi.UserInfoResult> response) {
                boolean success = response.isSuccess() && response.data != null && response.data.ret == 0
                        && response.data.rsp != null && response.data.rsp.iRet == 0;
                // Each server entry updates every local switch of the same type; entries with no
                // match are ignored, and local switches with no entry keep their values.
                if (success && response.data.rsp.vSwitchInfo != null) {
                    for (UserSwitchInfo info : response.data.rsp.vSwitchInfo) {
                        for (GroupSwitch s : switches) {
                            if (s.type == info.type) {
                                s.isOn = info.isOn;
                                s.userCenterSwitchInfo = info.sUserCenterSwitchInfo;
                                s.isWeChatOn = info.isWeChatOn;
                                s.isShortMsgOn = info.isShortMsgOn;
                            }
                        }
                    }
                }
                if (callback != null) {
                    // Hands back the same list objects, changed in place, even on failure.
                    callback.onResult(success, switches);
                }
            }
        });
    }

    /** The push server's read (write false) or write request for these switches. */
    private static AllUserInfoRWReq switchRequest(Context context, List<GroupSwitch> switches, boolean write) {
        // The array follows the list order, and null uid or userCenterSwitchInfo values are sent
        // as empty strings.
        UserSwitchInfo[] infos = new UserSwitchInfo[switches.size()];
        for (int i = 0; i < infos.length; i++) {
            GroupSwitch s = switches.get(i);
            infos[i] = new UserSwitchInfo(nonNull(s.uid), s.uidType, s.type, s.isOn,
                    nonNull(s.userCenterSwitchInfo), s.isWeChatOn, s.isShortMsgOn);
        }
        return new AllUserInfoRWReq(context.getPackageName(), write, infos);
    }

    /**
     * Null and the empty string are treated as one key everywhere in this class.
     */
    private static String nonNull(String s) {
        return s != null ? s : "";
    }
}
