/*
 * Holds a series as parallel arrays of int times and FMarketPriceVolCurrent records under tags 0
 * and 1. Static one-element samples give readIntArray and readArray their element types. writeTo
 * leaves out either tag when its array is null.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketPriceVolTrend extends JceStruct {
    static int[] cache_vecTime = new int[1];
    static FMarketPriceVolCurrent[] cache_vecData;

    static {
        cache_vecTime[0] = 0;
        cache_vecData = new FMarketPriceVolCurrent[1];

        FMarketPriceVolCurrent priceVolCurrent = new FMarketPriceVolCurrent();
        cache_vecData[0] = priceVolCurrent;
    }

    public int[] vecTime = null;
    public FMarketPriceVolCurrent[] vecData = null;

    public FMarketPriceVolTrend() {
    }

    public FMarketPriceVolTrend(int[] vecTime, FMarketPriceVolCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        // Both reads pass false, unlike the otherwise matching FMarketHotTrend, which passes true
        // for its two arrays.
        this.vecTime = _os.readIntArray(cache_vecTime, 0, false);
        this.vecData = _os.readArray(cache_vecData, 1, false);
        this._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // With both arrays null, nothing is written between setDoublePrecision and endWrite.
        if (this.vecTime != null) {
            _os.writeIntArray(this.vecTime, 0);
        }
        if (this.vecData != null) {
            _os.writeArray(this.vecData, 1);
        }
        _os.endWrite();
    }
}
