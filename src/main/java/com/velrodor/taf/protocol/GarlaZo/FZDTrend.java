/*
 * Pairs an int array at tag 0 with an FZDCurrent array at tag 1. Both are optional when encoding
 * and are decoded independently, and nothing in this class checks that the two arrays have equal
 * length.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZDTrend extends JceStruct {
    /**
     * Templates for the two readArray calls, one holding ints and one holding a default
     * FZDCurrent.
     */
    static int[] cache_vecTime = new int[] { 0 };
    static FZDCurrent[] cache_vecData = new FZDCurrent[] { new FZDCurrent() };

    public int[] vecTime = null;
    public FZDCurrent[] vecData = null;

    public FZDTrend() {
    }

    public FZDTrend(int[] vecTime, FZDCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vecTime = _is.readArray(cache_vecTime, 0, false);
        this.vecData = _is.readArray(cache_vecData, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Each array is written only when it is not null, so either tag can be missing from the
        // output.
        if (null != this.vecTime) {
            _os.writeArray(this.vecTime, 0);
        }
        if (null != this.vecData) {
            _os.writeArray(this.vecData, 1);
        }
        _os.endWrite();
    }
}
