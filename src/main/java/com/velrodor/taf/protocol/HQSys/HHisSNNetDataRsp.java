/*
 * Holds a reply whose single field is an array of HSNNetData on tag 0. readFrom decodes it and
 * writeTo encodes it, carrying the double-precision setting from one to the other.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHisSNNetDataRsp extends JceStruct {
    /**
     * A shared one-element sample that tells readArray the element type. Its element is filled in
     * by the static block.
     */
    static HSNNetData[] cache_vHisNetData = new HSNNetData[1];

    static {
        cache_vHisNetData[0] = new HSNNetData();
    }

    public HSNNetData[] vHisNetData = null;

    public HHisSNNetDataRsp() {
    }

    public HHisSNNetDataRsp(HSNNetData[] vHisNetData) {
        this.vHisNetData = vHisNetData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vHisNetData = jceDecoder.readArray(cache_vHisNetData, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null array leaves tag 0 out of the output entirely.
        if (this.vHisNetData != null) {
            jceEncoder.writeArray(this.vHisNetData, 0);
        }
        jceEncoder.endWrite();
    }
}
