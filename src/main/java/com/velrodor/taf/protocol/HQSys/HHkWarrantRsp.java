/*
 * Holds a reply made of an HWarrantData array on tag 0 and an int iTotalNum on tag 1. readFrom and
 * writeTo handle the fields in the same tag order, with the double-precision setting carried from
 * endRead to setDoublePrecision.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHkWarrantRsp extends JceStruct {
    /**
     * A shared one-element sample giving readArray the element type.
     */
    static HWarrantData[] cache_vStock = new HWarrantData[1];

    static {
        cache_vStock[0] = new HWarrantData();
    }

    public HWarrantData[] vStock = null;
    public int iTotalNum = 0;

    public HHkWarrantRsp() {
    }

    public HHkWarrantRsp(HWarrantData[] vStock, int iTotalNum) {
        this.vStock = vStock;
        this.iTotalNum = iTotalNum;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vStock = jceDecoder.readArray(cache_vStock, 0, false);
        this.iTotalNum = jceDecoder.readInt(this.iTotalNum, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null vStock omits tag 0, but iTotalNum is still written on tag 1.
        if (this.vStock != null) {
            jceEncoder.writeArray(this.vStock, 0);
        }
        jceEncoder.writeInt(this.iTotalNum, 1);
        jceEncoder.endWrite();
    }
}
