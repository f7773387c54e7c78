/*
 * Wrapper around one array of tick records at tag 1. A null array is skipped on write, and the tag
 * is optional on read, so vecData may come out null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSnapTickValue extends JceStruct {

    /**
     * One-element prototype array filled by the static block; readArray relies on that element to
     * know the type it decodes.
     */
    static HTickData[] cache_vecData = new HTickData[1];

    static {
        cache_vecData[0] = new HTickData();
    }

    public HTickData[] vecData = null;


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

    public HSnapTickValue() {
    }

    public HSnapTickValue(HTickData[] vecData) {
        this.vecData = vecData;
    }
}
