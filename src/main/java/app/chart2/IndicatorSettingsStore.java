/*
 * Persists indicator period settings as JSON strings in one SharedPreferences file and rebuilds
 * them into typed settings objects. Each create method reads the stored string for a slot built
 * from the orientation, line and horizontal arguments. It then hands that string to a settings
 * constructor, which keeps its field defaults for whatever it cannot read. saveSettings turns a
 * settings object back into JSON through toJson and writes it to the same slot. The
 * SharedPreferences instance is fetched once and cached in a static field, so the Context passed
 * on the first call decides which one is used.
 */
package app.chart2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class IndicatorSettingsStore {

    /**
     * Assigned only by getPreferences, and only while it is still null.
     */
    private static SharedPreferences preferences;

    /**
     * Every create method follows the same pattern: read the raw string, then let the constructor
     * parse it. None of them returns null, and malformed JSON is caught inside the constructor
     * rather than thrown to the caller.
     */
    public static MaSettings createMaSettings(Context context, boolean isPortrait, int chartType, int chartSubType, boolean horizontal) {
        String config = readSettingsJson(context, isPortrait, chartType, chartSubType, horizontal);
        return new MaSettings(config);
    }

    public static MacdSettings createMacdSettings(Context context, boolean isPortrait, int chartType, int chartSubType, boolean horizontal) {
        String config = readSettingsJson(context, isPortrait, chartType, chartSubType, horizontal);
        return new MacdSettings(config);
    }

    public static KdjSettings createKdjSettings(Context context, boolean isPortrait, int chartType, int chartSubType, boolean horizontal) {
        String config = readSettingsJson(context, isPortrait, chartType, chartSubType, horizontal);
        return new KdjSettings(config);
    }

    public static WrSettings createWrSettings(Context context, boolean isPortrait, int chartType, int chartSubType, boolean horizontal) {
        String config = readSettingsJson(context, isPortrait, chartType, chartSubType, horizontal);
        return new WrSettings(config);
    }

    public static BollSettings createBollSettings(Context context, boolean isPortrait, int chartType, int chartSubType, boolean horizontal) {
        String config = readSettingsJson(context, isPortrait, chartType, chartSubType, horizontal);
        return new BollSettings(config);
    }

    public static RsiSettings createRsiSettings(Context context, boolean isPortrait, int chartType, int chartSubType, boolean horizontal) {
        String config = readSettingsJson(context, isPortrait, chartType, chartSubType, horizontal);
        return new RsiSettings(config);
    }

    public static BiasSettings createBiasSettings(Context context, boolean isPortrait, int chartType, int chartSubType, boolean horizontal) {
        String config = readSettingsJson(context, isPortrait, chartType, chartSubType, horizontal);
        return new BiasSettings(config);
    }

    public static DmaSettings createDmaSettings(Context context, boolean isPortrait, int chartType, int chartSubType, boolean horizontal) {
        String config = readSettingsJson(context, isPortrait, chartType, chartSubType, horizontal);
        return new DmaSettings(config);
    }

    public static MfiSettings createMfiSettings(Context context, boolean isPortrait, int chartType, int chartSubType, boolean horizontal) {
        String config = readSettingsJson(context, isPortrait, chartType, chartSubType, horizontal);
        return new MfiSettings(config);
    }

    public static ObvSettings createObvSettings(Context context, boolean isPortrait, int chartType, int chartSubType, boolean horizontal) {
        String config = readSettingsJson(context, isPortrait, chartType, chartSubType, horizontal);
        return new ObvSettings(config);
    }

    public static RocSettings createRocSettings(Context context, boolean isPortrait, int chartType, int chartSubType, boolean horizontal) {
        String config = readSettingsJson(context, isPortrait, chartType, chartSubType, horizontal);
        return new RocSettings(config);
    }

    public static CciSettings createCciSettings(Context context, boolean isPortrait, int chartType, int chartSubType, boolean horizontal) {
        String config = readSettingsJson(context, isPortrait, chartType, chartSubType, horizontal);
        return new CciSettings(config);
    }

    // Reads always use the chart type slot 0, whatever chart type is passed
    private static String readSettingsJson(Context context, boolean isPortrait, int portrait, int line, boolean horizontal) {
        String key = isPortrait + "_" + 0 + "_" + line + "_" + horizontal;
        SharedPreferences preferences = getPreferences(context);
        // Returns null when nothing has been saved under the key. The constructors treat null as
        // empty and keep their defaults.
        return preferences.getString(key, null);
    }

    public static void saveSettings(Context context, boolean isPortrait, int chartType, int line, boolean horizontal, IndicatorSettings settings) {
        // A null settings object writes nothing, and any earlier value under the key stays in
        // place.
        if (settings == null) {
            return;
        }
        JSONObject json = settings.toJson();
        // toJson returns null only when building the JSON threw; in that case nothing is written
        // and the old value stays.
        if (json != null) {
            // Written under the key readSettingsJson reads: chart type slot 0, whatever chart
            // type is passed.
            String key = isPortrait + "_" + 0 + "_" + line + "_" + horizontal;
            SharedPreferences preferences = getPreferences(context);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read through the cached instance right after this already sees the
            // new string.
            preferences.edit().putString(key, json.toString()).apply();
        }
    }

    /**
     * Counts the enabled flags among the eight moving averages, giving a result from 0 to 8. A
     * null settings object gives 0, and the field defaults give 3 (ma1 to ma3).
     */
    public static int countEnabledMa(MaSettings settings) {
        int result = 0;
        if (settings != null) {
            if (settings.ma1Enabled) result++;
            if (settings.ma2Enabled) result++;
            if (settings.ma3Enabled) result++;
            if (settings.ma4Enabled) result++;
            if (settings.ma5Enabled) result++;
            if (settings.ma6Enabled) result++;
            if (settings.ma7Enabled) result++;
            if (settings.ma8Enabled) result++;
        }
        return result;
    }

    private static SharedPreferences getPreferences(Context context) {
        // Only the first call's Context is used; later calls get the cached instance whatever
        // Context they pass.
        if (preferences == null) {
            preferences = context.getSharedPreferences("up_marketui_sdk_index_period", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * The package-private constructor and toJson keep subclasses inside this package. toJson may
     * return null, and saveSettings checks for that.
     */
    public static abstract class IndicatorSettings {

        IndicatorSettings() {
        }

        /**
         * Returns the object to store, or null if building it threw.
         */
        abstract JSONObject toJson();
    }

    public static class MaSettings extends IndicatorSettings {

        /**
         * True only when no stored string existed. A string that fails to parse leaves this false,
         * even though some or all fields then keep their defaults.
         */
        public boolean useDefaults = false;

        public int ma1Period = 5;
        public int ma2Period = 10;
        public int ma3Period = 20;
        public int ma4Period = 40;
        public int ma5Period = 60;
        public int ma6Period = 90;
        public int ma7Period = 120;
        public int ma8Period = 250;

        public boolean ma1Enabled = true;
        public boolean ma2Enabled = true;
        public boolean ma3Enabled = true;
        public boolean ma4Enabled = false;
        public boolean ma5Enabled = false;
        public boolean ma6Enabled = false;
        public boolean ma7Enabled = false;
        public boolean ma8Enabled = false;

        /**
         * Keys are read in order, and the first missing or non-numeric one throws. Fields read
         * before it keep their stored values and the rest keep defaults. For example, if ma5 is
         * absent, ma1Period to ma4Period come from the JSON, while ma5Period to ma8Period and all
         * eight flags stay at their defaults.
         */
        MaSettings(String json) {
            if (TextUtils.isEmpty(json)) {
                useDefaults = true;
                return;
            }
            try {
                JSONObject o = new JSONObject(json);
                // org.json getInt also accepts numbers stored as strings and truncates fractional
                // values.
                ma1Period = o.getInt("ma1");
                ma2Period = o.getInt("ma2");
                ma3Period = o.getInt("ma3");
                ma4Period = o.getInt("ma4");
                ma5Period = o.getInt("ma5");
                ma6Period = o.getInt("ma6");
                ma7Period = o.getInt("ma7");
                ma8Period = o.getInt("ma8");

                // The flags are read only after all eight periods, so any period failure leaves
                // every flag at its default.
                ma1Enabled = o.getBoolean("ma1_switch");
                ma2Enabled = o.getBoolean("ma2_switch");
                ma3Enabled = o.getBoolean("ma3_switch");
                ma4Enabled = o.getBoolean("ma4_switch");
                ma5Enabled = o.getBoolean("ma5_switch");
                ma6Enabled = o.getBoolean("ma6_switch");
                ma7Enabled = o.getBoolean("ma7_switch");
                ma8Enabled = o.getBoolean("ma8_switch");
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }

        @Override
        JSONObject toJson() {
            try {
                JSONObject o = new JSONObject();
                o.put("ma1", ma1Period);
                o.put("ma2", ma2Period);
                o.put("ma3", ma3Period);
                o.put("ma4", ma4Period);
                o.put("ma5", ma5Period);
                o.put("ma6", ma6Period);
                o.put("ma7", ma7Period);
                o.put("ma8", ma8Period);

                o.put("ma1_switch", ma1Enabled);
                o.put("ma2_switch", ma2Enabled);
                o.put("ma3_switch", ma3Enabled);
                o.put("ma4_switch", ma4Enabled);
                o.put("ma5_switch", ma5Enabled);
                o.put("ma6_switch", ma6Enabled);
                o.put("ma7_switch", ma7Enabled);
                o.put("ma8_switch", ma8Enabled);
                return o;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static class MacdSettings extends IndicatorSettings {

        public int fastPeriod = 12;
        public int slowPeriod = 26;
        public int signalPeriod = 9;

        /**
         * Unlike MaSettings there is no flag marking defaults; an empty slot simply keeps 12, 26
         * and 9.
         */
        MacdSettings(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject o = new JSONObject(json);
                fastPeriod = o.getInt("diff1");
                slowPeriod = o.getInt("diff2");
                signalPeriod = o.getInt("dea");
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }

        @Override
        JSONObject toJson() {
            try {
                JSONObject o = new JSONObject();
                // The key names differ from the field names: diff1 holds fastPeriod, diff2
                // slowPeriod and dea signalPeriod. Renaming a key would make strings saved earlier
                // fail on that key and fall back to defaults.
                o.put("diff1", fastPeriod);
                o.put("diff2", slowPeriod);
                o.put("dea", signalPeriod);
                return o;
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            return null;
        }
    }

    public static class KdjSettings extends IndicatorSettings {

        public int kPeriod = 9;
        public int dPeriod = 3;
        public int jPeriod = 3;

        /**
         * If d is missing, kPeriod still takes the stored k, while dPeriod and jPeriod stay at 3.
         */
        KdjSettings(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject o = new JSONObject(json);
                kPeriod = o.getInt("k");
                dPeriod = o.getInt("d");
                jPeriod = o.getInt("j");
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }

        @Override
        JSONObject toJson() {
            try {
                JSONObject o = new JSONObject();
                // Key d is also what CciSettings reads, so a KDJ string stored in a slot that is
                // later read as CCI parses there without error.
                o.put("k", kPeriod);
                o.put("d", dPeriod);
                o.put("j", jPeriod);
                return o;
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            return null;
        }
    }

    public static class WrSettings extends IndicatorSettings {

        public int period = 10;
        public int smoothing1 = 10;
        public int smoothing2 = 50;

        /**
         * Shares key m with DmaSettings and ObvSettings. Given a DMA string such as
         * {"m":6,"n":26}, period becomes 6 and reading n1 throws, so the two smoothing values stay
         * at 10 and 50.
         */
        WrSettings(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject o = new JSONObject(json);
                period = o.getInt("m");
                smoothing1 = o.getInt("n1");
                smoothing2 = o.getInt("n2");
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }

        @Override
        JSONObject toJson() {
            try {
                JSONObject o = new JSONObject();
                o.put("m", period);
                o.put("n1", smoothing1);
                o.put("n2", smoothing2);
                return o;
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            return null;
        }
    }

    public static class BollSettings extends IndicatorSettings {

        public int period = 20;

        /**
         * With a single key, any parse failure leaves period at 20.
         */
        BollSettings(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject o = new JSONObject(json);
                period = o.getInt("boll");
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }

        @Override
        JSONObject toJson() {
            try {
                JSONObject o = new JSONObject();
                // Writes the one key the constructor reads, so the value round-trips exactly.
                o.put("boll", period);
                return o;
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            return null;
        }
    }

    public static class RsiSettings extends IndicatorSettings {

        public int shortPeriod = 6;
        public int midPeriod = 12;
        public int longPeriod = 24;

        /**
         * Keys rsi1 to rsi3 are read in that order. A failure on rsi2 keeps the stored
         * shortPeriod, while midPeriod stays 12 and longPeriod stays 24.
         */
        RsiSettings(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject o = new JSONObject(json);
                shortPeriod = o.getInt("rsi1");
                midPeriod = o.getInt("rsi2");
                longPeriod = o.getInt("rsi3");
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }

        @Override
        JSONObject toJson() {
            try {
                JSONObject o = new JSONObject();
                o.put("rsi1", shortPeriod);
                o.put("rsi2", midPeriod);
                o.put("rsi3", longPeriod);
                return o;
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            return null;
        }
    }

    public static class BiasSettings extends IndicatorSettings {

        public int shortBias = 6;
        public int midBias = 12;
        public int longBias = 24;

        /**
         * Values are taken without any range check, so a zero or negative period saved here comes
         * back exactly as stored.
         */
        BiasSettings(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject o = new JSONObject(json);
                shortBias = o.getInt("bias1");
                midBias = o.getInt("bias2");
                longBias = o.getInt("bias3");
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }

        @Override
        JSONObject toJson() {
            try {
                JSONObject o = new JSONObject();
                o.put("bias1", shortBias);
                o.put("bias2", midBias);
                o.put("bias3", longBias);
                return o;
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            return null;
        }
    }

    public static class DmaSettings extends IndicatorSettings {

        public int shortPeriod = 6;
        public int longPeriod = 26;

        /**
         * A WR or OBV string in the same slot supplies m, so shortPeriod takes that value and the
         * missing n then throws, leaving longPeriod at 26. MFI and ROC strings lack m and leave
         * both defaults.
         */
        DmaSettings(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject o = new JSONObject(json);
                shortPeriod = o.getInt("m");
                longPeriod = o.getInt("n");
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }

        @Override
        JSONObject toJson() {
            try {
                JSONObject o = new JSONObject();
                o.put("m", shortPeriod);
                o.put("n", longPeriod);
                return o;
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            return null;
        }
    }

    public static class MfiSettings extends IndicatorSettings {

        public int period = 26;
        public int firstWindow = 10;
        public int secondWindow = 20;
        public int thirdWindow = 40;
        public int fourthWindow = 62;

        /**
         * n is read first. A ROC string such as {"n":10,"n1":6} therefore sets period to 10 and
         * then fails on m1, leaving the four windows at 10, 20, 40 and 62.
         */
        MfiSettings(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject o = new JSONObject(json);
                period = o.getInt("n");
                firstWindow = o.getInt("m1");
                secondWindow = o.getInt("m2");
                thirdWindow = o.getInt("m3");
                fourthWindow = o.getInt("m4");
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }

        @Override
        JSONObject toJson() {
            try {
                JSONObject o = new JSONObject();
                o.put("n", period);
                o.put("m1", firstWindow);
                o.put("m2", secondWindow);
                o.put("m3", thirdWindow);
                o.put("m4", fourthWindow);
                return o;
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            return null;
        }
    }

    public static class ObvSettings extends IndicatorSettings {

        public int period = 30;

        /**
         * Reads only m, so a WR or DMA string in the same slot also parses without error and its m
         * becomes period.
         */
        ObvSettings(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject o = new JSONObject(json);
                period = o.getInt("m");
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }

        @Override
        JSONObject toJson() {
            try {
                JSONObject o = new JSONObject();
                o.put("m", period);
                return o;
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            return null;
        }
    }

    public static class RocSettings extends IndicatorSettings {

        public int period = 10;
        public int signalPeriod = 6;

        /**
         * An MFI string sets period from its n and then throws on the missing n1, so signalPeriod
         * stays at 6.
         */
        RocSettings(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject o = new JSONObject(json);
                period = o.getInt("n");
                signalPeriod = o.getInt("n1");
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }

        @Override
        JSONObject toJson() {
            try {
                JSONObject o = new JSONObject();
                o.put("n", period);
                o.put("n1", signalPeriod);
                return o;
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            return null;
        }
    }

    public static class CciSettings extends IndicatorSettings {

        public int period = 14;

        /**
         * Reads key d, which KdjSettings also writes, so a KDJ string here parses without error
         * and its d becomes period.
         */
        CciSettings(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                JSONObject o = new JSONObject(json);
                period = o.getInt("d");
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }

        @Override
        JSONObject toJson() {
            try {
                JSONObject o = new JSONObject();
                // The single key matches the constructor, so saving and re-reading returns the
                // same period.
                o.put("d", period);
                return o;
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            return null;
        }
    }
}
