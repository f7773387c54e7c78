/*
 * Pairs an int array of times under tag 0 with an array of FZTDTCurrent counter records under tag
 * 1, both optional and read and written through JCE. Nothing here ties the two arrays together,
 * and their lengths are not compared on read or on write.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FZTDTTrend extends JceStruct {
    static int[] cache_vecTime;
    public int[] vecTime = null;
    static FZTDTCurrent[] cache_vecData;
    public FZTDTCurrent[] vecData = null;

    static {
        // The one-element caches, an int 0 and a default FZTDTCurrent, only supply element types
        // to readIntArray and readArray.
        cache_vecTime = new int[1];
        Integer time = 0;
        cache_vecTime[0] = time;
        cache_vecData = new FZTDTCurrent[1];
        FZTDTCurrent current = new FZTDTCurrent();
        cache_vecData[0] = current;
    }

    public FZTDTTrend() {
    }

    public FZTDTTrend(int[] vecTime, FZTDTCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.vecTime = decoder.readIntArray(cache_vecTime, 0, false);
        this.vecData = decoder.readArray(cache_vecData, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // Each array is written only when non-null, so either tag, or both, may be absent from the
        // encoded output.
        if (this.vecTime != null) {
            encoder.writeIntArray(this.vecTime, 0);
        }

        if (this.vecData != null) {
            encoder.writeArray(this.vecData, 1);
        }

        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
