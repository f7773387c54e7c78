/*
 * Holds one price alarm for a market and code. Scalar limits and flags are copied from a Session2.
 * Per-key values and expiry codes are kept in two SparseArrays that share the same keys. Instances
 * are built from a map of HSubAlarmValue, from a Session2, or empty, and can be passed between
 * components as a Parcelable. The map constructor fills both arrays together and copyFrom replaces
 * them together, so a key present in valueMap normally has its expiry in expireMap.
 */
package app.alarm;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import app.quote.model.Session2;

import com.velrodor.taf.protocol.HQSys.HSubAlarmValue;

import java.util.Map;

public class PriceAlarm implements Parcelable {
    public int market = 0;
    public String code = "";
    public String name = "";
    public String note = "";
    public double upperPrice = 0.0;
    public double lowerPrice = 0.0;
    public double basePrice = 0.0;
    public int enabled = 0;
    public int alarmType;
    /**
     * 100 acts as an unset marker: the map constructor replaces it with the eExpire of the first
     * non-null entry it visits.
     */
    public int expireTime = 100;
    public SparseArray<Double> valueMap = new SparseArray<>();
    public SparseArray<Integer> expireMap = new SparseArray<>();


    /**
     * A null map leaves the arrays empty and expireTime at 100. Null values are skipped, so size()
     * counts only entries that carried a value. expireTime is taken from the first non-null entry
     * in the map's iteration order; for example, entries 1→(2.5, 3) and 2→(4.0, 7) visited in that
     * order give expireTime 3.
     */
    public PriceAlarm(Map<Integer, HSubAlarmValue> amap) {
        if (amap == null)
            return;
        for (Map.Entry<Integer, HSubAlarmValue> entry : amap.entrySet()) {
            Integer key = entry.getKey();
            HSubAlarmValue value = entry.getValue();
            if (value == null)
                continue;

            if (expireTime == 100)
                expireTime = value.eExpire;
            valueMap.put(key, value.dValue);
            expireMap.put(key, value.eExpire);
        }
    }

    public PriceAlarm(Session2 session2) {
        loadFrom(session2);
    }

    public PriceAlarm() {

    }

    /**
     * The scalar fields are read in exactly the order writeToParcel writes them, so any change to
     * one order must be mirrored in the other.
     */
    protected PriceAlarm(Parcel in) {
        market = in.readInt();
        code = in.readString();
        name = in.readString();
        note = in.readString();
        upperPrice = in.readDouble();
        lowerPrice = in.readDouble();
        basePrice = in.readDouble();
        enabled = in.readInt();
        alarmType = in.readInt();
        expireTime = in.readInt();
        valueMap = in.readSparseArray(SparseArray.class.getClassLoader());
        expireMap = in.readSparseArray(SparseArray.class.getClassLoader());
    }

    public static final Creator<PriceAlarm> CREATOR = new Creator<PriceAlarm>() {
        @Override
        public PriceAlarm createFromParcel(Parcel in) {
            return new PriceAlarm(in);
        }

        @Override
        public PriceAlarm[] newArray(int size) {
            return new PriceAlarm[size];
        }
    };

    /**
     * A missing key reports 0 rather than null, so callers always get a plain int.
     */
    public int getExpire(int key) {
        Integer expire = expireMap.get(key);
        if (expire == null)
            return 0;
        return expire;
    }

    /**
     * Returns null both when valueMap itself is null and when the key is absent, so callers cannot
     * tell the two cases apart.
     */
    public Double getValue(int key) {
        if (valueMap != null)
            return valueMap.get(key);
        return null;
    }

    /**
     * Only valueMap is checked; expireMap may still hold entries when this returns true.
     */
    public boolean isEmpty() {
        return valueMap == null || valueMap.size() == 0;
    }

    public int size() {
        return valueMap != null ? valueMap.size() : 0;
    }

    /**
     * Shares the other alarm's arrays instead of copying them, so later puts through either object
     * show up in both. Market, code, limits and the other scalar fields are left unchanged.
     */
    public void copyFrom(PriceAlarm priceAlarm) {
        this.valueMap = priceAlarm.valueMap;
        this.expireMap = priceAlarm.expireMap;
        this.expireTime = priceAlarm.expireTime;
    }

    /**
     * Copies the scalar fields only; valueMap, expireMap and expireTime keep their current
     * contents. setCode becomes market, refPrice becomes basePrice, and the boolean enabled is
     * stored as 1 or 0.
     */
    public void loadFrom(Session2 session2) {
        this.market = session2.setCode;
        this.code = session2.code;
        this.name = session2.name;
        this.note = session2.note;
        this.upperPrice = session2.upperPrice;
        this.lowerPrice = session2.lowerPrice;
        this.basePrice = session2.refPrice;
        this.enabled = session2.enabled ? 1 : 0;
        this.alarmType = session2.alarmType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the scalars in constructor-read order, then each array as a count followed by
     * key/value pairs, using -1 as the count for a null array.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(market);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(note);
        dest.writeDouble(upperPrice);
        dest.writeDouble(lowerPrice);
        dest.writeDouble(basePrice);
        dest.writeInt(enabled);
        dest.writeInt(alarmType);
        dest.writeInt(expireTime);
        if (valueMap == null) {
            dest.writeInt(-1);
        } else {
            int size = valueMap.size();
            dest.writeInt(size);
            for (int i = 0; i < size; i++) {
                dest.writeInt(valueMap.keyAt(i));
                dest.writeValue(valueMap.valueAt(i));
            }
        }

        if (expireMap == null) {
            dest.writeInt(-1);
        } else {
            int size = expireMap.size();
            dest.writeInt(size);
            for (int i = 0; i < size; i++) {
                dest.writeInt(expireMap.keyAt(i));
                dest.writeValue(expireMap.valueAt(i));
            }
        }
    }
}
