/*
 * Bundles three fields for the JCE codec: a stock struct at tag 0, a map from int keys to
 * HSubAlarmValue entries at tag 1, and a name string at tag 2. readFrom passes the static
 * HStockInfo and the one-entry map as sample arguments to readStruct and readMap. writeTo writes
 * the same tags in the same order and drops any that are null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class HSubInfoEx extends JceStruct {
    static HStockInfo cache_stStock = new HStockInfo();
    /**
     * Seeded with a single default HSubAlarmValue under key 0, so the sample handed to readMap for
     * tag 1 is never empty.
     */
    static Map<Integer, HSubAlarmValue> cache_mValue = new HashMap<>();

    static {
        cache_mValue.put(0, new HSubAlarmValue());
    }

    public HStockInfo stStock = null;
    public Map<Integer, HSubAlarmValue> mValue = null;
    /**
     * Defaults to an empty string, so tag 2 is written unless the field is set to null.
     */
    public String sStockname = "";

    public HSubInfoEx() {
    }

    public HSubInfoEx(HStockInfo stStock, Map<Integer, HSubAlarmValue> mValue, String sStockname) {
        this.stStock = stStock;
        this.mValue = mValue;
        this.sStockname = sStockname;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stStock = jceDecoder.readStruct(cache_stStock, 0, false);
        this.mValue = jceDecoder.readMap(cache_mValue, 1, false);
        this.sStockname = jceDecoder.readString(2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stStock != null) {
            jceEncoder.writeStruct(this.stStock, 0);
        }
        if (this.mValue != null) {
            jceEncoder.writeMap(this.mValue, 1);
        }
        if (this.sStockname != null) {
            jceEncoder.writeString(this.sStockname, 2);
        }
        jceEncoder.endWrite();
    }
}
