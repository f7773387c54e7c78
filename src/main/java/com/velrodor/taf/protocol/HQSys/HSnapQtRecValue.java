/*
 * Wrapper around one array of stock quotes, stored at tag 1. The array is written only when
 * non-null and read back as optional from the same tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSnapQtRecValue extends JceStruct {

    /**
     * Holds a single quote instance created in the static block, which readArray needs as its
     * element prototype.
     */
    static HStockHq[] cache_vecData = new HStockHq[1];

    static {
        cache_vecData[0] = new HStockHq();
    }

    /**
     * 股票行情
     */
    public HStockHq[] vecData = null;


    public void display(StringBuilder _os, int _level) {

    }

    public void readFrom(JceDecoder _is) {

        _is.beginRead();
        this.vecData = _is.readArray(cache_vecData, 1, false);
        super._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(super._jce_double_precision_);
        if (null != this.vecData) {
            _os.writeArray(this.vecData, 1);
        }
        _os.endWrite();
    }

    public HSnapQtRecValue() {
    }

    public HSnapQtRecValue(HStockHq[] vecData) {
        this.vecData = vecData;
    }
}
