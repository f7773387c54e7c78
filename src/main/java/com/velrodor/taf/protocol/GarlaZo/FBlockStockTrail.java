/*
 * Holds a market id, a code and an array of FBlockStockData records, which writeTo encodes as tags
 * 0, 1 and 2 and readFrom reads back in the same order. The static cache_vecData gives readArray a
 * sample element for tag 2, and a null sCode or vecData is left out of the output.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FBlockStockTrail extends JceStruct {
    public int iMarket;
    public String sCode;
    public FBlockStockData[] vecData;
    static FBlockStockData[] cache_vecData;

    // Sample element that tells the decoder the array's element type.
    static {
        cache_vecData = new FBlockStockData[1];
        FBlockStockData data = new FBlockStockData();
        cache_vecData[0] = data;
    }

    /**
     * vecData starts null, so a fresh instance writes only tags 0 and 1.
     */
    public FBlockStockTrail() {
        this.iMarket = 0;
        this.sCode = "";
        this.vecData = null;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iMarket, 0);
        if (null != this.sCode) {
            encoder.writeString(this.sCode, 1);
        }

        if (null != this.vecData) {
            encoder.writeArray(this.vecData, 2);
        }

        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iMarket = decoder.readInt(this.iMarket, 0, false);
        this.sCode = decoder.readString(1, false);
        // The sample array is shared by all instances; vecData receives the array that readArray
        // returns for tag 2.
        this.vecData = decoder.readArray(cache_vecData, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    /**
     * Stores the given array reference directly; a null vecData is accepted and later omitted from
     * tag 2 by writeTo.
     */
    public FBlockStockTrail(int iMarket, String sCode, FBlockStockData[] vecData) {
        this.iMarket = 0;
        this.sCode = "";
        this.vecData = null;
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.vecData = vecData;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
