/*
 * JCE-serialized response whose only field is an array of IndexKPMSItem under tag 1. The array is
 * null until decoded or assigned, and a null array is not written.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetKPMSRsp extends JceStruct {
    /**
     * Single-element sample handed to readArray as the element type for tag 1; it carries no item
     * data.
     */
    static IndexKPMSItem[] cache_vItem;

    static {
        cache_vItem = new IndexKPMSItem[1];
        cache_vItem[0] = new IndexKPMSItem();
    }

    public IndexKPMSItem[] vItem;

    public GetKPMSRsp() {
        this.vItem = null;
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.vItem = decoder.readArray(cache_vItem, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vItem) {
            encoder.writeArray(this.vItem, 1);
        }
        encoder.endWrite();
    }

    public GetKPMSRsp(IndexKPMSItem[] vItem) {
        this.vItem = vItem;
    }
}
