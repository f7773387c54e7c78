/*
 * Wraps an array of HTickData records at tag 0 for the JCE codec. readFrom decodes it with a
 * one-element sample array filled in the static block. writeTo writes the array only when it is
 * non-null, so a response with no array set writes no field before endWrite.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTickDataRsp extends JceStruct {
    static HTickData[] cache_vTickData = new HTickData[1];

    static {
        cache_vTickData[0] = new HTickData();
    }

    public HTickData[] vTickData = null;

    public HTickDataRsp() {
    }

    public HTickDataRsp(HTickData[] vTickData) {
        this.vTickData = vTickData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vTickData = jceDecoder.readArray(cache_vTickData, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vTickData != null) {
            jceEncoder.writeArray(this.vTickData, 0);
        }
        jceEncoder.endWrite();
    }
}
