/*
 * Pairs an integer type code with an optional byte payload and converts them to and from tags 0
 * and 1. Tag 0 is required when reading, and tag 1 is left out on write when vData is null.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BussExtData extends JceStruct {
    public int iType;
    public byte[] vData;
    /**
     * One-byte template for the tag 1 readBytes call; the static block sets its single element to
     * zero.
     */
    static byte[] cacheVData = new byte[1];

    static {
        cacheVData[0] = 0;
    }

    public BussExtData() {
        this.iType = 0;
        this.vData = null;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.iType = jd.readInt(this.iType, 0, true);
        this.vData = jd.readBytes(cacheVData, 1, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jos) {
        jos.setDoublePrecision(this._jce_double_precision_);
        jos.writeInt(this.iType, 0);
        byte[] vData = this.vData;
        if (vData != null) {
            jos.writeBytes(vData, 1);
        }
        jos.endWrite();
    }

    public BussExtData(int iType, byte[] vData) {
        this.iType = iType;
        this.vData = vData;
    }
}
