/*
 * Holds the reply to a user stock subscription query: one optional map from Integer keys to
 * HSubAlarmValue, carried on tag 0. readFrom fills the map from a JceDecoder between beginRead and
 * endRead. writeTo sends it through a JceEncoder and closes with endWrite. The double-precision
 * setting returned by endRead is kept in the inherited field and handed back to the encoder, so a
 * decoded reply re-encodes with the same setting.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class HGetUserStockSubRsp extends JceStruct {
    /**
     * Static and shared by every instance. Its single entry under key 0 only shows readMap the key
     * and value types, so changing it would affect decoding for all instances.
     */
    static Map<Integer, HSubAlarmValue> cache_mValue = new HashMap<>();

    static {
        cache_mValue.put(0, new HSubAlarmValue());
    }

    public Map<Integer, HSubAlarmValue> mValue = null;

    public HGetUserStockSubRsp() {
    }

    public HGetUserStockSubRsp(Map<Integer, HSubAlarmValue> mValue) {
        this.mValue = mValue;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.mValue = jceDecoder.readMap(cache_mValue, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null map is skipped, so tag 0 is absent from the output rather than encoded as an
        // empty map.
        if (this.mValue != null) {
            jceEncoder.writeMap(this.mValue, 0);
        }
        jceEncoder.endWrite();
    }
}
