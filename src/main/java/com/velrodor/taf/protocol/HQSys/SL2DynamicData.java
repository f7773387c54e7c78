/*
 * A timed entry that pairs an int time at tag 1 with a string-to-string map at tag 2. writeTo
 * always writes iTime, so 0 goes out when it is unset, and writes mField only when non-null.
 * readFrom reads both tags in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SL2DynamicData extends JceStruct {
    public int iTime;
    public Map<String, String> mField;
    static Map<String, String> defaultMField;

    public SL2DynamicData() {
        this.iTime = 0;
        this.mField = null;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.iTime = decoder.readInt(this.iTime, 1, false);
        // The one-entry default map goes through a raw Map cast so it can be passed to readMap.
        // The decoder's result is cast back to Map<String,String> without a check.
        this.mField = (Map<String, String>)decoder.readMap((Map)SL2DynamicData.defaultMField, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iTime, 1);
        if (null != this.mField) {
            encoder.writeMap(this.mField, 2);
        }
        encoder.endWrite();
    }

    public SL2DynamicData(final int iTime, final Map<String, String> mField) {
        this.iTime = iTime;
        this.mField = mField;
    }

    static {
        SL2DynamicData.defaultMField = new HashMap<String, String>();
        SL2DynamicData.defaultMField.put("", "");
    }
}
