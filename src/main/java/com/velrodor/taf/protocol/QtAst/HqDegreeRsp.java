/*
 * Response with an int tradeDate at tag 0 followed by an array of HqDegreeItem at tag 1. readFrom
 * and writeTo handle the tags in that order. A null array is left out of the encoding, while
 * tradeDate is always written.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HqDegreeRsp extends JceStruct {
    /**
     * readArray receives this as the element sample. It is static and shared, and this class only
     * reads it after the static block fills it.
     */
    static HqDegreeItem[] cache_vStock;
    public int tradeDate;
    public HqDegreeItem[] vStock;

    static {
        HqDegreeItem[] items = new HqDegreeItem[1];
        cache_vStock = items;
        items[0] = new HqDegreeItem();
    }

    public HqDegreeRsp() {
        this.tradeDate = 0;
        this.vStock = null;
    }

    public HqDegreeRsp(int tradeDate, HqDegreeItem[] vStock) {
        this.tradeDate = tradeDate;
        this.vStock = vStock;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        HqDegreeItem[] cache = cache_vStock;
        jceDecoder.beginRead();
        this.tradeDate = jceDecoder.readInt(this.tradeDate, 0, false);
        this.vStock = jceDecoder.readArray(cache, 1, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // tradeDate is written first so the tag order matches readFrom.
        jceEncoder.writeInt(this.tradeDate, 0);
        HqDegreeItem[] vStock = this.vStock;
        if (vStock != null) {
            jceEncoder.writeArray(vStock, 1);
        }
        jceEncoder.endWrite();
    }
}
