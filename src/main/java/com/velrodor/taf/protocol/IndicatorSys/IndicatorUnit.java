/*
 * Pairs a timestamp with an indicator value string, encoded as tag 1 (nested DateTime) and tag 2
 * (string); IndicatorSet uses it as the element type of its indicator array.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.protocol.IC.DateTime;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndicatorUnit extends JceStruct {
    public DateTime stDateTime = null;
    public String data = "";

    public IndicatorUnit() {
    }

    public IndicatorUnit(DateTime stDateTime, String data) {
        this.stDateTime = stDateTime;
        this.data = data;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        stDateTime = jd.readStruct(cache_stDateTime, 1, false);
        data = jd.readString(2, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(_jce_double_precision_);
        // Each field is written only when non-null, so an instance with both fields null encodes
        // no fields.
        if (null != stDateTime) {
            je.writeStruct(stDateTime, 1);
        }
        if (null != data) {
            je.writeString(data, 2);
        }
        je.endWrite();
    }

    /**
     * Type sample that readStruct fills for tag 1.
     */
    static DateTime cache_stDateTime = new DateTime();
}
