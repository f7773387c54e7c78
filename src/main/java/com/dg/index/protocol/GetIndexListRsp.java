/*
 * JCE-serialized response with an array of IndexConfigInfo under tag 1, which stays null until set
 * and is omitted from the encoding while null.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetIndexListRsp extends JceStruct {
    /**
     * One-element prototype array, used only to tell readArray the element type for tag 1.
     */
    static IndexConfigInfo[] cache_vIndex;

    static {
        cache_vIndex = new IndexConfigInfo[1];
        cache_vIndex[0] = new IndexConfigInfo();
    }

    public IndexConfigInfo[] vIndex;

    public GetIndexListRsp() {
        this.vIndex = null;
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.vIndex = decoder.readArray(cache_vIndex, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vIndex) {
            encoder.writeArray(this.vIndex, 1);
        }
        encoder.endWrite();
    }

    /**
     * Keeps the array reference passed in, without copying it.
     */
    public GetIndexListRsp(IndexConfigInfo[] vIndex) {
        this.vIndex = vIndex;
    }
}
