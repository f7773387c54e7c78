/*
 * Reads and writes single values in named SharedPreferences files opened with MODE_PRIVATE. It
 * chooses the typed getter or putter from the runtime type of the default or of the value, and it
 * handles only String, Long, Integer, Float and Boolean.
 */
package app.optional;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    /**
     * 读取数据
     *
     * @param context context对象
     * @param name    SharedPreferences的名字
     * @param key     需要取值的key
     * @param defVal  默认值
     * @param <T>     值的数据类型，支持
     *                Boolean,Integer,String,Long,Float
     * @return 获取到的的值
     */
    @SuppressWarnings("unchecked")
    public static <T> T readPreference(Context context, String name, String key, T defVal) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // An absent key returns defVal before any typed getter runs, so a null defVal comes back
        // as null.
        if (!preferences.contains(key)) {
            return defVal;
        }
        // The getter follows defVal's type, not the stored type; if the key holds another type,
        // SharedPreferences throws ClassCastException.
        if (defVal instanceof String) {
            String def = (String) defVal;
            return (T) preferences.getString(key, def);
        } else if (defVal instanceof Long) {
            long def = (Long) defVal;
            return (T) Long.valueOf(preferences.getLong(key, def));
        } else if (defVal instanceof Integer) {
            int def = (Integer) defVal;
            return (T) Integer.valueOf(preferences.getInt(key, def));
        } else if (defVal instanceof Float) {
            float def = (Float) defVal;
            return (T) Float.valueOf(preferences.getFloat(key, def));
        } else if (defVal instanceof Boolean) {
            boolean def = (Boolean) defVal;
            return (T) Boolean.valueOf(preferences.getBoolean(key, def));
        }
        // A default of any other type is returned even when the key exists.
        return defVal;
    }

    /**
     * 写入数据
     *
     * @param context context对象
     * @param name    SharedPreferences的名字
     * @param key     需要保存的key
     * @param val     需要保存的值
     * @param <T>     保存值的数据类型，支持
     *                Boolean,Integer,String,Long,Float
     */
    public static <T> void writePreference(Context context, String name, String key, T val) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        // A value of any other type, including null, puts nothing, yet apply still runs.
        if (val instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) val));
        } else if (val instanceof Integer) {
            editor.putInt(key, ((Integer) val));
        } else if (val instanceof String) {
            editor.putString(key, ((String) val));
        } else if (val instanceof Long) {
            editor.putLong(key, ((Long) val));
        } else if (val instanceof Float) {
            editor.putFloat(key, ((Float) val));
        }
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting failure.
        editor.apply();
    }
}
