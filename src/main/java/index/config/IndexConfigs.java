/*
 * Loads per-period indicator settings. Every loader reads the same stored JSON string, keyed by
 * the period number, and parses it into a different config type with its own field names and
 * defaults. So one stored object per period can hold the keys for all config types. An empty or
 * missing string keeps every default. On a JSON error, fields assigned before the failing key keep
 * their parsed values and later fields keep their defaults. For example, {"n":7} gives nDay 7 and
 * leaves mDay at 3.
 */
package index.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexConfigs {

    private static SharedPreferences prefs;

    /**
     * Caches the preferences from the first Context it sees and reuses them for every later call,
     * whatever context is passed.
     */
    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("dg_marketui_sdk_index_period", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * An empty common base for the config types, with no shared state or behaviour.
     */
    static abstract class ConfigBase { }

    public static NmConfig loadNmConfig(Context context, int period) {
        String raw = loadRaw(context, period);
        return new NmConfig(raw);
    }

    public static HcxConfig loadHcxConfig(Context context, int period) {
        String raw = loadRaw(context, period);
        return new HcxConfig(raw);
    }

    public static DayConfig loadDayConfig(Context context, int period) {
        String raw = loadRaw(context, period);
        return new DayConfig(raw);
    }
    public static PsyConfig loadPsyConfig(Context context, int period) {
        String raw = loadRaw(context, period);
        return new PsyConfig(raw);
    }

    public static HighConfig loadHighConfig(Context context, int period) {
        String raw = loadRaw(context, period);
        return new HighConfig(raw);
    }
    /**
     * Despite its name, this returns the four moving-average periods used by BbiIndicator.
     */
    public static MaConfig loadFlags(Context context, int period) {
        String raw = loadRaw(context, period);
        return new MaConfig(raw);
    }

    /**
     * The key is the decimal form of the period, so period 5 reads key "5". The result is null
     * when nothing is stored.
     */
    private static String loadRaw(Context context, int period) {
        SharedPreferences prefs = getPrefs(context);
        String key = String.valueOf(period);
        return prefs.getString(key, null);
    }

    public static ThresholdMap loadThresholds(Context context, int period) {
        String raw = loadRaw(context, period);
        return new ThresholdMap(raw);
    }

    public static class NmConfig extends ConfigBase {
        public int nDay = 5;
        public int mDay = 3;

        NmConfig(String raw) {
            if (TextUtils.isEmpty(raw)) {
                return;
            }
            try {
                JSONObject obj = new JSONObject(raw);
                // getInt throws when a key is missing, which stops parsing at that key.
                nDay = obj.getInt("n");
                mDay = obj.getInt("m");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static class PsyConfig extends ConfigBase {
        public int maPeriod = 6;
        public int psyPeriod = 12;

        PsyConfig(String raw) {
            if (TextUtils.isEmpty(raw)) {
                return;
            }
            try {
                JSONObject obj = new JSONObject(raw);
                maPeriod = obj.getInt("psyMADay");
                psyPeriod = obj.getInt("psyDay");
            } catch (JSONException e) {

            }
        }
    }

    public static class MaConfig extends ConfigBase {
        public int ma1Days = 3;
        public int ma2Days = 6;
        public int ma3Days = 12;
        public int ma4Days = 24;

        MaConfig(String raw) {
            if (TextUtils.isEmpty(raw)) {
                return;
            }
            try {
                JSONObject obj = new JSONObject(raw);
                ma1Days = obj.getInt("ma1" );
                ma2Days = obj.getInt("ma2");
                ma3Days = obj.getInt("ma3");
                ma4Days = obj.getInt("ma4");
            } catch (JSONException e) {

            }
        }
    }

    public static class HcxConfig extends ConfigBase {
        public int hcxDay = 13;

        HcxConfig(String raw) {
            if (TextUtils.isEmpty(raw)) {
                return;
            }
            try {
                JSONObject obj = new JSONObject(raw);
                hcxDay = obj.getInt("hcx");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static class DayConfig extends ConfigBase {
        public int firstDay = 12;
        public int secondDay = 50;

        DayConfig(String raw) {
            if (TextUtils.isEmpty(raw)) {
                return;
            }
            try {
                JSONObject obj = new JSONObject(raw);
                firstDay = obj.getInt("day1");
                secondDay = obj.getInt("day2");
            } catch (JSONException e) {

            }
        }
    }

    public static class HighConfig extends ConfigBase {
        public int highDay = 30;
        public int displayDay = 10;

        HighConfig(String raw) {
            if (TextUtils.isEmpty(raw)) {
                return;
            }
            try {
                JSONObject obj = new JSONObject(raw);
                highDay = obj.getInt("high_day");
                displayDay = obj.getInt("display_day");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ThresholdMap extends ConfigBase {
        /**
         * Stays null when the string is empty, fails to parse, or has no keys. It is created
         * lazily on the first key. optDouble gives NaN for values that are not numeric, and NaN is
         * stored as is.
         */
        public Map<String, Double> values = null;

        ThresholdMap(String raw) {
            if (TextUtils.isEmpty(raw)) {
                return;
            }
            try {
                Iterator<String> iterator;

                JSONObject obj = new JSONObject(raw);

                iterator = obj.keys();
                while (iterator.hasNext()) {
                    if (values == null) {
                        values = new HashMap<>();
                    }
                    String key = iterator.next();
                    double value = obj.optDouble(key);
                    values.put(key, value);
                }
            } catch (JSONException e) {

            }
        }
    }


}
