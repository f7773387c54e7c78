/*
 * Reads and writes single values in a named SharedPreferences file opened in private mode. The
 * runtime type of the value or default picks which typed getter or setter runs. Only String, Long,
 * Integer, Float and Boolean are handled.
 */
package app.market.chip;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtil {

  /**
   * 从SharedPreferences中取值
   *
   * @param context 上下文
   * @param sharedPreferences SharedPreferences文件的名字
   * @param key 取值的key
   * @param val 若从SharedPreferences中取不到值时所采用的默认值
   * @return 取到的值
   */
  public static <T> T getPreference(Context context, String sharedPreferences, String key, T val) {
    SharedPreferences sp = context.getSharedPreferences(sharedPreferences, Context.MODE_PRIVATE);
    // An absent key returns the default directly, without calling a typed getter.
    if (sp.contains(key)) {
      // The default's class decides the getter, so a key written as Integer must be read with an
      // Integer default; the Android getters throw ClassCastException when the stored type
      // differs.
      if (val instanceof String) {
        return (T) sp.getString(key, (String) val);
      } else if (val instanceof Long) {
        return (T) Long.valueOf(sp.getLong(key, (Long) val));
      } else if (val instanceof Integer) {
        return (T) Integer.valueOf(sp.getInt(key, (Integer) val));
      } else if (val instanceof Float) {
        return (T) Float.valueOf(sp.getFloat(key, (Float) val));
      } else if (val instanceof Boolean) {
        return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) val));
      }
    }
    // Also reached when the key exists but the default is null or of another type, such as a
    // Double.
    return val;
  }

  /**
   * 向SharedPreferences存值
   *
   * @param context 上下文
   * @param sharedPreferences SharedPreferences文件的名字
   * @param key 存值的key
   * @param val 值
   */
  public static <T> void putPreference(Context context, String sharedPreferences, String key, T val) {
    SharedPreferences sp = context.getSharedPreferences(sharedPreferences, Context.MODE_PRIVATE);
    SharedPreferences.Editor et = sp.edit();
    // A null value or an unhandled type such as Double puts nothing, but the commit below still
    // runs.
    if (val instanceof Boolean) {
      et.putBoolean(key, (Boolean) val);
    } else if (val instanceof Integer) {
      et.putInt(key, (Integer) val);
    } else if (val instanceof String) {
      et.putString(key, (String) val);
    } else if (val instanceof Long) {
      et.putLong(key, (Long) val);
    } else if (val instanceof Float) {
      et.putFloat(key, (Float) val);
    }
    // commit writes synchronously on the calling thread.
    et.commit();
  }
}
