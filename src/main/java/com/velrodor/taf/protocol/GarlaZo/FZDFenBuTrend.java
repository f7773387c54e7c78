/*
 * Pairs an int array vecTime (tag 0) with an array of FZDFenBuCurrent (tag 1). A null array is
 * left out on write, and nothing checks that the two arrays have the same length.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FZDFenBuTrend extends JceStruct {
    static int[] cache_vecTime = new int[1];
    /**
     * Static and shared by all instances. The static block at the end of the class fills it with a
     * default element. That block runs after these field initializers, so the array already exists
     * when it is filled.
     */
    static FZDFenBuCurrent[] cache_vecData = new FZDFenBuCurrent[1];
    public FZDFenBuCurrent[] vecData;
    public int[] vecTime;

    public FZDFenBuTrend() {
        this.vecTime = null;
        this.vecData = null;
    }

    public FZDFenBuTrend(int[] vecTime, FZDFenBuCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        int[] vecTime = this.vecTime;
        if (vecTime != null) {
            _os.writeIntArray(vecTime, 0);
        }
        FZDFenBuCurrent[] vecData = this.vecData;
        if (vecData != null) {
            _os.writeArray(vecData, 1);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vecTime = _is.readIntArray(cache_vecTime, 0, false);
        this.vecData = _is.readArray(cache_vecData, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_vecTime[0] = 0;
        cache_vecData[0] = new FZDFenBuCurrent();
    }
}
