/*
 * Stores the signed-in user's session, linked account, profile and watchlist in a local SQLite
 * database opened through UserDatabaseHelper. The watchlist covers stocks, their groups and a
 * per-user config version. Callers share one instance from getInstance, and each method opens the
 * database itself, so no call order is needed. The user, user_account and user_info tables always
 * get id 0, and a unique index on id makes each save overwrite the previous row. Watchlist batches
 * replace rows keyed by unique indexes inside one transaction. Every method catches its own
 * exceptions and returns null, false, an empty list or a default instead.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.user.model.LinkedAccount;
import app.user.model.OptionalStock;
import app.user.model.RecordInfo;
import app.user.model.RightsInfo;
import app.user.model.UserProfile;

public class UserDao {
	private UserDatabaseHelper dbHelper;
	/**
	 * Set once by getInstance and reused for the process lifetime.
	 */
	private static UserDao instance;

    private UserDao(Context ctx){
		// The application context keeps the long-lived singleton from holding a short-lived
		// Activity context; ctx is used only if getApplicationContext returns null.
		Context appContext = ctx.getApplicationContext();
		if(appContext == null)	appContext = ctx;
		dbHelper = new UserDatabaseHelper(appContext);
	}
	
	/**
	 * Only the context from the first call is used; later calls return the existing instance
	 * whatever context they pass.
	 */
	public static UserDao getInstance(Context ctx) {
		if (instance == null) {
			synchronized(UserDao.class) {
				if(instance == null) {
					instance = new UserDao(ctx);
				}
			}
		}
		return instance;
	}
	
	public LinkedAccount getFirstLinkedAccount() {
		Cursor cursor = null;
		try {
			SQLiteDatabase sqlite = dbHelper.getReadableDatabase();
			// No selection or order is given, so this returns whichever row the cursor yields
			// first. Rows saved by saveUserAccount all use id 0, so there is one such row.
			cursor = sqlite.query("user_account", new String[]{"uid","account","area_code"}, 
					null, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				LinkedAccount result = new LinkedAccount();
				result.uid = cursor.getString(0);
				result.account = cursor.getString(1);
				result.areaCode = cursor.getString(2);
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/**
	 * 保存账号信息到user_account表格
     */
	public void saveUserAccount(String uid, String account, String platformName, String openId,
								String unionId, String areaCode){
		try {
			SQLiteDatabase sqlite = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			// A fixed id of 0, together with the unique index on user_account.id, makes replace
			// delete the old row and insert this one.
			values.put("id", 0);
			values.put("uid", uid);
			values.put("account", account);
			values.put("platform_name", platformName);
			values.put("open_id", openId);
			values.put("union_id", unionId);
			values.put("area_code", areaCode);
			sqlite.replace("user_account", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
	 * 保存用户数据
     */
	public boolean saveUser(RightsInfo info){
		try {
			SQLiteDatabase sqlite = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("id", 0);
			// The model fields go into differently named columns, for example phone into hqrights,
			// ticket into token and source into refresh_token. getUser reads them back by the same
			// pairing, so both methods must change together.
			values.put("uid", info.userId);
			values.put("rd", info.sessionId);
			values.put("hqrights", info.phone);
			// The rights are stored as a JSON string here and restored by setRightsFromJson in
			// getUser.
			values.put("my_rights", info.toJsonString());
			values.put("token", info.ticket);
			values.put("refresh_token", info.source);
			values.put("token_refresh_time", info.startTime);
			values.put("token_expire", info.endTime);
			values.put("refresh_token_expire", info.updateTime);
			sqlite.replace("user", null, values);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

    /**
     * 删除用户数据
     */
    public void deleteUser(){
        try {
            SQLiteDatabase sqlite = dbHelper.getWritableDatabase();
            // A null where clause deletes every row in the table.
            sqlite.delete("user", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RightsInfo getUser(){
		RightsInfo info = null;
		Cursor cursor = null;
		try {
			SQLiteDatabase sqlite = dbHelper.getReadableDatabase();
			cursor = sqlite.query("user", new String[]{
					"uid","rd","hqrights","my_rights","token","refresh_token","token_refresh_time",
					"token_expire","refresh_token_expire"}, null, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				info = new RightsInfo();
				info.userId = cursor.getString(0);
				info.sessionId = cursor.getString(1);
				info.phone = cursor.getString(2);
				info.setRightsFromJson(cursor.getString(3));
				info.ticket = cursor.getString(4);
				info.source = cursor.getString(5);
				// NULL numeric columns come back from getLong as 0.
				info.startTime = cursor.getLong(6);
				info.endTime = cursor.getLong(7);
				info.updateTime = cursor.getLong(8);
			}
		} catch (Exception e) {
			// 读取失败时返回已读到的数据
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return info;
    }

    public boolean saveUserInfo(UserProfile info){
		try {
			SQLiteDatabase sqlite = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			// Same single-row scheme as saveUser: id 0 against the unique index user_info_id.
			values.put("id", 0);
			values.put("Userid", info.uid);
			values.put("Name", info.nickName);
			values.put("Phone", info.mobile);
			values.put("Remarks", info.signature);
			values.put("Createdate", info.regTime);
			values.put("Headpic", info.avatar);
			sqlite.replace("user_info", null, values);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

    public void deleteUserInfo(){
        try {
            SQLiteDatabase sqlite = dbHelper.getWritableDatabase();
            sqlite.delete("user_info", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UserProfile getUserInfo(String userId){
		// Returns null for a null or empty id without opening the database.
		if (TextUtils.isEmpty(userId)) {
			return null;
		}
		Cursor cursor = null;
        try {
			SQLiteDatabase sqlite = dbHelper.getReadableDatabase();
			cursor = sqlite.query("user_info", new String[]{
					 "Userid","Name","Phone","Remarks",
					 "Createdate","Headpic"}, "Userid=?", new String[]{userId},null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				UserProfile result = new UserProfile();
				result.uid = cursor.getString(0);
				result.nickName = cursor.getString(1);
				result.mobile = cursor.getString(2);
				result.signature = cursor.getString(3);
				result.regTime = cursor.getString(4);
				result.avatar = cursor.getString(5);
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
    }

	/**
	 * 清空user_account表中的第三方平台账号信息
	 */
	public void clearThirdPartyAccounts(){
		try {
			SQLiteDatabase sqlite = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("platform_name", "");
			values.put("open_id", "");
			values.put("union_id", "");
			// A null where clause updates every row. uid, account and area_code are kept, and only
			// the third-party fields are blanked to empty strings.
			sqlite.update("user_account",values,null,null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除指定用户下的自选缓存
	 */
	public void deleteOptionalsByUid(String uid){
		try {
			SQLiteDatabase sqlite = dbHelper.getWritableDatabase();
			String whereClause = "uid=?";
			// Binding a null selection argument throws, so a null uid is matched as the empty
			// string.
			if(uid == null){
				uid = "";
			}
			String[] whereArgs = new String[]{uid};
			// The same uid filter removes both the stocks and their groups.
			sqlite.delete("optional",whereClause,whereArgs);
			sqlite.delete("optional_group",whereClause,whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public String getOptionalConfigVersion(String uid) {
        // "-1" is returned when no row exists for the uid or the query fails.
        String result = "-1";
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			cursor = db.query(false, "optional_config", new String[] { "version"}, "uid=?", new String[]{uid == null ? "" : uid}, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				result = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return result;
	}
	
	public boolean saveOptionalConfig(String uid,String version) {
		ContentValues values = new ContentValues();
		// uid is the primary key of optional_config, so replace keeps one version per user. A null
		// uid is stored as "", which getOptionalConfigVersion looks up the same way.
		values.put("uid", uid == null ? "" : uid);
		values.put("version", version);
		boolean result = false;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.replace("optional_config", null, values);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

    public List<OptionalStock> getOptionals(String uid) {
        return queryOptionals("uid=?", new String[]{ uid == null ? "" : uid});
    }

    public List<OptionalStock> getOptionalsByGroup(String uid, int groupId) {
        // groupId is bound as text. The INTEGER affinity of group_id converts it, so "3" matches
        // group 3.
        return queryOptionals("uid=? AND group_id=?", new String[]{uid == null ? "" : uid, "" + groupId});
    }

    public List<OptionalStock> getUnsyncedOptionals(String uid) {
        // need_sync 1 is what saveOptionals writes when a stock's synced field is true.
        return queryOptionals("uid=? AND need_sync=?", new String[]{uid == null ? "" : uid, "1"});
    }

    /**
     * Columns are read by position, so the projection order and the getter indexes below must stay
     * aligned. Returns an empty list, never null, when nothing matches or the query fails.
     */
    public List<OptionalStock> queryOptionals(String selection, String[] selectionArgs) {
		List<OptionalStock> results = new ArrayList<OptionalStock>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			cursor = db.query("optional", new String[] {
					"uid","platform","group_id","position","status","delete_time","update_time","create_time",
					"setcode","code","name","category","precise","now_price",
					"change_value", "change_ratio", "total_marketvalue", "hasmargin_mark", "hassecurities_mark",
					"trade_status", "need_sync", "price"}, selection,
					selectionArgs, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					OptionalStock stock = new OptionalStock();
					stock.uid = cursor.getString(0);
					stock.platform = cursor.getString(1);
					stock.groupId = cursor.getInt(2);
					stock.position = cursor.getString(3);
					stock.status = cursor.getInt(4);
					stock.deleteTime = cursor.getLong(5);
					stock.updateTime = cursor.getLong(6);
					stock.createTime = cursor.getLong(7);
					stock.setCode = cursor.getInt(8);
					stock.code = cursor.getString(9);
					stock.name = cursor.getString(10);
					stock.category = cursor.getInt(11);
					stock.precision = cursor.getInt(12);
					stock.nowPrice = cursor.getDouble(13);
					stock.change = cursor.getDouble(14);
					stock.changeRatio = cursor.getDouble(15);
					stock.totalValue = cursor.getDouble(16);
					// Flags are stored as 1 or 0, and any other value, including NULL, reads as
					// false.
					stock.hasMarginMark = cursor.getInt(17) == 1;
					stock.hasSecuritiesMark = cursor.getInt(18) == 1;
					stock.tradeStatus = cursor.getInt(19);
					stock.synced = cursor.getInt(20) == 1;
					stock.price = cursor.getString(21);
					results.add(stock);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return results;
	}

	public boolean saveOptionals(List<OptionalStock> params){
		// A null or empty list returns true without opening the database.
		if(params != null && !params.isEmpty()) {
			SQLiteDatabase db = null;
			try {
				db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				for(OptionalStock stock : params) {
					ContentValues values = new ContentValues();
					values.put("uid", stock.uid);
					values.put("platform", stock.platform);
					values.put("group_id", stock.groupId);
					values.put("position", stock.position);
					values.put("status", stock.status);
					values.put("delete_time", stock.deleteTime);
					values.put("update_time", stock.updateTime);
					values.put("create_time", stock.createTime);
					values.put("setcode",stock.setCode);
					values.put("code",stock.code);
					values.put("name",stock.name);
					values.put("category",stock.category);
					values.put("precise",stock.precision);
					values.put("hasmargin_mark", stock.hasMarginMark ? 1 : 0);
					values.put("hassecurities_mark", stock.hasSecuritiesMark ? 1 : 0);
					values.put("trade_status", stock.tradeStatus);
					values.put("need_sync", stock.synced ? 1 : 0);
					values.put("price", stock.price);
					// The unique index on (uid, group_id, setcode, code) makes replace overwrite
					// an existing entry for the same stock in the same group.
					db.replace("optional", null, values);
				}
				// Commit happens only if every replace succeeded; on an exception the catch ends
				// the transaction without committing.
				db.setTransactionSuccessful();
				db.endTransaction();
				return true;
			} catch(Exception e) {
				// Ending without setTransactionSuccessful rolls back every replace in the batch.
				// db stays null if opening the database itself failed.
				if(db != null && db.inTransaction()) {
					db.endTransaction();
				}
				return false;
			}
		}
		return true;
	}
	
	public List<RecordInfo> getOptionalGroups(String uid) {
        // A null uid is matched as "", as in getOptionals.
        return queryOptionalGroups("uid=?", new String[]{uid == null ? "" : uid});
    }
	
	public List<RecordInfo> getUnsyncedOptionalGroups(String uid) {
        return queryOptionalGroups("uid=? AND need_sync=?", new String[]{uid == null ? "" : uid, "1"});
    }
	
	/**
	 * RecordInfo fields carry the group columns by position, each in the field named after its
	 * column.
	 */
	public List<RecordInfo> queryOptionalGroups(String selection, String[] selectionArgs) {
		List<RecordInfo> results = new ArrayList<RecordInfo>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			cursor = db.query("optional_group", new String[] {
					"uid","group_id","group_name","position","status", "delete_time", "update_time", "create_time",
					"need_sync"}, selection,
					selectionArgs, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					RecordInfo info = new RecordInfo();
					info.uid = cursor.getString(0);
					info.groupId = cursor.getInt(1);
					info.groupName = cursor.getString(2);
					info.position = cursor.getString(3);
					info.status = cursor.getInt(4);
					info.deleteTime = cursor.getLong(5);
					info.updateTime = cursor.getLong(6);
					info.createTime = cursor.getLong(7);
					// need_sync is stored as 1 or 0. Any other value reads as false.
					info.needSync = cursor.getInt(8) == 1;
					results.add(info);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return results;
	}
	
	public boolean saveOptionalGroups(List<RecordInfo> params){
		// Same contract as saveOptionals: an empty or null list is treated as success, and any
		// failure rolls back the whole batch.
		if(params != null && !params.isEmpty()) {
			SQLiteDatabase db = null;
			try {
				db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				for(RecordInfo info : params) {
					ContentValues values = new ContentValues();
					values.put("uid", info.uid);
					values.put("group_id", info.groupId);
					values.put("group_name", info.groupName);
					values.put("position", info.position);
					values.put("status", info.status);
					values.put("delete_time", info.deleteTime);
					values.put("update_time", info.updateTime);
					values.put("create_time", info.createTime);
					values.put("need_sync", info.needSync ? 1 : 0);
					// The unique index on (uid, group_id) makes a group with the same id for the
					// same user overwrite the old row.
					db.replace("optional_group", null, values);
				}
				db.setTransactionSuccessful();
				db.endTransaction();
				return true;
			} catch(Exception e) {
				if(db != null && db.inTransaction()) {
					db.endTransaction();
				}
				return false;
			}
		}
		return true;
	}
}
