/*
 * Response that wraps one array of HAnalyData at tag 0. The array is decoded whole by readArray
 * and is left out of the encoding when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HKLineDataRsp extends JceStruct {
    /**
     * One-slot sample array whose prototype, filled by the static block before any decode can run,
     * tells readArray the element type.
     */
    static HAnalyData[] cache_vAnalyData = new HAnalyData[1];

    static {
        cache_vAnalyData[0] = new HAnalyData();
    }

    public HAnalyData[] vAnalyData = null;

    public HKLineDataRsp() {
    }

    public HKLineDataRsp(HAnalyData[] vAnalyData) {
        this.vAnalyData = vAnalyData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The array is always replaced by the decoder's result, since no fallback is passed.
        this.vAnalyData = jceDecoder.readArray(cache_vAnalyData, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vAnalyData != null) {
            jceEncoder.writeArray(this.vAnalyData, 0);
        }
        jceEncoder.endWrite();
    }
}
