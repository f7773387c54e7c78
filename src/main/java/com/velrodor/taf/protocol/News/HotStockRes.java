/*
 * Wraps a list of HotStockInfo entries at tag 0, which is read as required and always written.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HotStockRes extends JceStruct {
    /**
     * One-element sample filled in the static block; the decoder takes the element type from it.
     */
    static HotStockInfo[] cache_vStockList;

    public HotStockInfo vStockList[];

    public HotStockRes() {
        this.vStockList = null;
    }

    public HotStockRes(HotStockInfo[] vStockList) {
        this.vStockList = vStockList;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vStockList = jceDecoder.readArray(cache_vStockList, 0, true);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // There is no null check here, so vStockList must be non-null before writeTo, although the
        // default constructor leaves it null.
        jceEncoder.writeArray(this.vStockList, 0);
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    static {
        cache_vStockList = new HotStockInfo[1];
        cache_vStockList[0] = new HotStockInfo();
    }
}
