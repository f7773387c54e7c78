/*
 * Ranking response holding one array of stock entries at tag 0. The array is written only when
 * non-null and read back as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSortListRsp extends JceStruct {

    /**
     * One-element prototype array filled in by the static block; readArray needs that element to
     * decode entries of the right type.
     */
    static HStockUnique[] cache_vStock = new HStockUnique[1];

    static {
        cache_vStock[0] = new HStockUnique();
    }

    /**
     * 排行的数据
     */
    public HStockUnique[] vStock = null;


    public void display(StringBuilder _os, int _level) {

    }

    public void readFrom(JceDecoder _is) {

        _is.beginRead();
        this.vStock = _is.readArray(cache_vStock, 0, false);
        super._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(super._jce_double_precision_);
        if (null != this.vStock) {
            _os.writeArray(this.vStock, 0);
        }
        _os.endWrite();
    }

    public HSortListRsp() {
    }

    public HSortListRsp(HStockUnique[] vStock) {
        this.vStock = vStock;
    }
}
