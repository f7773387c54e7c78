/*
 * Holds the reply to a range statistics query as an array of HRangeStats under tag 0 of a Jce
 * struct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRangeStatsByDateRsp extends JceStruct {
    /**
     * A one-element array whose single default HRangeStats, filled in by the static block, is
     * handed to readArray as the element template.
     */
    static HRangeStats[] cache_vData = new HRangeStats[1];

    static {
        cache_vData[0] = new HRangeStats();
    }

    public HRangeStats[] vData = null;

    public HRangeStatsByDateRsp() {
    }

    public HRangeStatsByDateRsp(HRangeStats[] vData) {
        this.vData = vData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vData = jceDecoder.readArray(cache_vData, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null vData writes nothing for tag 0, so the encoded reply is an empty struct.
        if (this.vData != null) {
            jceEncoder.writeArray(this.vData, 0);
        }
        jceEncoder.endWrite();
    }
}
