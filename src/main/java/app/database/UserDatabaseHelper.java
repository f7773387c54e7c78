/*
 * Creates and migrates the up_user.db schema that UserDao reads and writes. It holds the watchlist
 * tables with their unique indexes, a config table keyed by uid, and the user, account and profile
 * tables, each with a unique index on id. The version passed to SQLiteOpenHelper decides the path:
 * onCreate runs on a fresh install, and onUpgrade runs when an older version is found.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDatabaseHelper extends SQLiteOpenHelper{
    /**
     * Raising this number triggers onUpgrade on existing installs, so each schema change needs a
     * matching step there.
     */
    private static int VERSION = 9;
	
	UserDatabaseHelper(Context ctx){
		super(ctx, "up_user.db", null, VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate already builds the latest schema, including price and area_code, so fresh
		// installs never run the ALTER steps in onUpgrade.
		db.execSQL("CREATE TABLE IF NOT EXISTS optional_config ("
				+ "uid TEXT PRIMARY KEY,version TEXT)");
		
		//user_account表格
		db.execSQL("CREATE TABLE IF NOT EXISTS user_account ("
				+ "id INTEGER,uid TEXT,account TEXT,open_id TEXT,union_id TEXT,platform_name TEXT,"
				+ "area_code TEXT)");
		
		// This unique index is what lets replace with a fixed id overwrite the single account row.
		db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS user_account_id ON user_account (id);");
		
		//optional表格
		db.execSQL("CREATE TABLE IF NOT EXISTS optional ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "uid TEXT,"
				+ "platform TEXT,"
				+ "group_id INTEGER,"
				+ "position TEXT,"
				+ "status INTEGER,"
				+ "delete_time LONG,"
				+ "update_time LONG,"
				+ "create_time LONG,"
				+ "setcode INTEGER,"
				+ "code TEXT,"
				+ "name TEXT,"
				+ "category INTEGER,"
				+ "precise INTEGER,"
				+ "now_price DOUBLE,"
				+ "change_value DOUBLE,"
				+ "change_ratio DOUBLE,"
				+ "total_marketvalue DOUBLE,"
				+ "hasmargin_mark INTEGER,"
				+ "hassecurities_mark INTEGER,"
				+ "trade_status INTEGER,"
				+ "need_sync INTEGER,"
				+ "price TEXT)");
		
		// One row per stock per group per user. replace in UserDao relies on this index to
		// overwrite instead of duplicating.
		db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS optional_setcode_code ON optional (" 
				      + "uid,"
				      + "group_id,"
				      + "setcode,"
				      + "code);");
		
		
		//optional_group表
		db.execSQL("CREATE TABLE IF NOT EXISTS optional_group ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "uid TEXT,"
				+ "group_id INTEGER,"
				+ "group_name TEXT,"
				+ "position TEXT,"
				+ "status INTEGER,"
				+ "delete_time LONG,"
				+ "update_time LONG,"
				+ "create_time LONG,"
				+ "need_sync INTEGER)");
		
		db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS optional_group_index ON optional_group (" 
			      + "uid,"
			      + "group_id);");
		
		//user表格
		db.execSQL("CREATE TABLE IF NOT EXISTS user ("
				+ "id INTEGER,uid TEXT,rd TEXT,hqrights TEXT,"
				+ "login_time INTEGER,"
				+ "my_rights TEXT,"
				+ "token TEXT,"
				+ "refresh_token TEXT,"
				+ "token_refresh_time LONG,"
				+ "token_expire LONG,"
				+ "refresh_token_expire LONG)");
		
		db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS user_id ON user (id);");
		
		//user_info表格
		db.execSQL("CREATE TABLE IF NOT EXISTS user_info ("
				+ "id INTEGER,Userid TEXT,Name TEXT,Phone TEXT,City TEXT,Remarks TEXT,"
				+ "Createdate TEXT,Headpic TEXT,open_info TEXT)");
		
		db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS user_info_id ON user_info (id);");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The checks are cumulative, so an install at version 7 gets both columns and one at
		// version 8 gets only area_code.
		if (oldVersion < 8) {
			db.execSQL("ALTER TABLE optional ADD price TEXT;");
		}
		if (oldVersion < 9) {
			db.execSQL("ALTER TABLE user_account ADD area_code TEXT;");
		}
	}

	/**
	 * The base SQLiteOpenHelper throws on a downgrade. This empty override lets an older build
	 * open the newer database as it is.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 降级时不做任何处理
	}
	
	
}
