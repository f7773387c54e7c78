/*
 * Holds a time series as two parallel arrays, int times and FMarketHotCurrent records, encoded as
 * tags 0 and 1. The static one-element arrays are handed to the decoder as samples of the element
 * types, and the arrays it returns become the field values.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketHotTrend extends JceStruct {
    static int[] cache_vecTime = new int[1];
    static FMarketHotCurrent[] cache_vecData;

    static {
        cache_vecTime[0] = 0;
        cache_vecData = new FMarketHotCurrent[1];
        FMarketHotCurrent hotCurrent = new FMarketHotCurrent();
        cache_vecData[0] = hotCurrent;
    }

    public int[] vecTime = null;

    public FMarketHotCurrent[] vecData = null;

    public FMarketHotTrend() {
    }

    public FMarketHotTrend(int[] vecTime, FMarketHotCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        // Both array reads pass true as their last argument, where the optional fields in the
        // other structs pass false.
        this.vecTime = _os.readIntArray(cache_vecTime, 0, true);
        this.vecData = _os.readArray(cache_vecData, 1, true);
        this._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Neither array has a null check here, in contrast to FMarketPriceVolTrend, which skips
        // the tag of a null array.
        _os.writeIntArray(this.vecTime, 0);
        _os.writeArray(this.vecData, 1);
        _os.endWrite();
    }
}
