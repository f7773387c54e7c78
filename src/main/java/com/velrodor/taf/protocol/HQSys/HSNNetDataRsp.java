/*
 * Carries a reply holding an array of HSNNetData at tag 0 of a Jce struct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSNNetDataRsp extends JceStruct {
    /**
     * One-element template filled in by the static block and given to readArray as the element
     * type. It is shared by all instances.
     */
    static HSNNetData[] cache_vNetData = new HSNNetData[1];

    static {
        cache_vNetData[0] = new HSNNetData();
    }

    public HSNNetData[] vNetData = null;

    public HSNNetDataRsp() {
    }

    public HSNNetDataRsp(HSNNetData[] vNetData) {
        this.vNetData = vNetData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vNetData = jceDecoder.readArray(cache_vNetData, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null vNetData leaves tag 0 out, so an empty struct is sent.
        if (this.vNetData != null) {
            jceEncoder.writeArray(this.vNetData, 0);
        }
        jceEncoder.endWrite();
    }
}
