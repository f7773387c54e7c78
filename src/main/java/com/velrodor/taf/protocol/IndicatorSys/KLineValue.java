/*
 * Wraps an array of HqData quote records under JCE tag 1, read through a one-element sample array
 * and left out on write when null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class KLineValue extends JceStruct {
    public HqData[] vHqData = null;

    public KLineValue() {
    }

    public KLineValue(HqData[] vHqData) {
        this.vHqData = vHqData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        vHqData = jd.readArray(cache_vHqData, 1, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(_jce_double_precision_);
        if (null != vHqData) {
            je.writeArray(vHqData, 1);
        }
        je.endWrite();
    }

    static HqData[] cache_vHqData = new HqData[1];

    static {
        // The single element gives readArray the HqData type to build.
        cache_vHqData[0] = new HqData();
    }
}
