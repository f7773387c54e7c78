/*
 * Holds statistics for one block: market, code, a day count, a total ratio and an array of
 * FStockLastHis entries at tags 0 to 4. FBlockZTStaticData stores these records as map values.
 * readFrom decodes the tags in order and keeps the precision flag from endRead. writeTo passes
 * that flag back and writes the same tags, omitting the code and the array when they are null.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockZTStatic extends JceStruct {
    /**
     * One-element prototype that gives readArray the element type for tag 4; it is filled by the
     * static block.
     */
    static FStockLastHis[] cache_vecData = new FStockLastHis[1];
    public int iMarket = 0;
    public String sCode = "";
    public int iZTDay = 0;
    public double dTotalRatio = 0.0D;
    public FStockLastHis[] vecData = null;

    static {
        FStockLastHis history = new FStockLastHis();
        cache_vecData[0] = history;
    }

    public FBlockZTStatic() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        iMarket = decoder.readInt(iMarket, 0, false);
        sCode = decoder.readString(1, false);
        iZTDay = decoder.readInt(iZTDay, 2, false);
        dTotalRatio = decoder.readDouble(dTotalRatio, 3, false);
        vecData = decoder.readArray(cache_vecData, 4, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(iMarket, 0);
        if (sCode != null) {
            encoder.writeString(sCode, 1);
        }

        encoder.writeInt(iZTDay, 2);
        // The double at tag 3 is always written, unlike the optional array that follows it.
        encoder.writeDouble(dTotalRatio, 3);
        if (vecData != null) {
            encoder.writeArray(vecData, 4);
        }

        encoder.endWrite();
    }

    /**
     * The history array is stored by reference, with no copy.
     */
    public FBlockZTStatic(int iMarket, String sCode, int iZTDay, double dTotalRatio, FStockLastHis[] vecData) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iZTDay = iZTDay;
        this.dTotalRatio = dTotalRatio;
        this.vecData = vecData;
    }
}
