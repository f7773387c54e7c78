/*
 * Wraps a single SQXData array at tag 0, read through a shared template and written only when set.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HQXInfoRsp extends JceStruct {
    /**
     * One-slot static array whose element is created in the static block before any decode can use
     * it.
     */
    static SQXData[] cache_vInfo = new SQXData[1];

    static {
        cache_vInfo[0] = new SQXData();
    }

    public SQXData[] vInfo = null;

    public HQXInfoRsp() {
    }

    public HQXInfoRsp(SQXData[] vInfo) {
        this.vInfo = vInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vInfo = jceDecoder.readArray(cache_vInfo, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Skipping a null array keeps writeArray from being given a null reference.
        if (this.vInfo != null) {
            jceEncoder.writeArray(this.vInfo, 0);
        }
        jceEncoder.endWrite();
    }
}
