/*
 * Wraps an optional array of SShortLineData at tag 1. readFrom decodes it against the one-element
 * cache_vData. writeTo omits the tag when vData is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SShortLine extends JceStruct {
    /**
     * Decode template shared by every instance. The static block sets it to a one-element array
     * holding a default SShortLineData, so readArray knows the element type.
     */
    static SShortLineData[] cache_vData;
    public SShortLineData[] vData = null;

    public SShortLine() {
    }

    public SShortLine(SShortLineData[] vData) {
        this.vData = vData;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder paramJceInputStream) {
        paramJceInputStream.beginRead();
        this.vData = paramJceInputStream.readArray(cache_vData, 1, false);
        // endRead's precision is stored for the next writeTo.
        this._jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        SShortLineData[] data = this.vData;
        if (data != null) {
            paramJceOutputStream.writeArray(data, 1);
        }
        paramJceOutputStream.endWrite();
    }

    static {
        cache_vData = new SShortLineData[]{new SShortLineData()};
    }
}
