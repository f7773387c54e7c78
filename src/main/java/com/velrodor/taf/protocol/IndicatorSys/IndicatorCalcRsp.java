/*
 * Wraps the result of an indicator calculation as an array of IndicatorData under the single tag
 * 1.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndicatorCalcRsp extends JceStruct {
    public IndicatorData[] vIndicatorData = null;

    public IndicatorCalcRsp() {
    }

    public IndicatorCalcRsp(IndicatorData[] vIndicatorData) {
        this.vIndicatorData = vIndicatorData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        // The one-element sample array tells readArray to build IndicatorData items.
        vIndicatorData = jd.readArray(cache_vIndicatorData, 1, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(_jce_double_precision_);
        // With a null array, nothing is written between setting the precision and endWrite, so the
        // encoded struct has no fields.
        if (null != vIndicatorData) {
            je.writeArray(vIndicatorData, 1);
        }
        je.endWrite();
    }

    static IndicatorData[] cache_vIndicatorData = new IndicatorData[1];

    static {
        cache_vIndicatorData[0] = new IndicatorData();
    }
}
