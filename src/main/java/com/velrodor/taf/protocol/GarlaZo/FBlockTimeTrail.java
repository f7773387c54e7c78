/*
 * Groups day records under one market and code: tag 0 is the market, tag 1 the code, and tag 2 an
 * array of FBlockTimeData, each of which holds its own FBlockTimeStock array. Reading and writing
 * follow the same tag order, and the precision flag from endRead is passed back to the encoder on
 * write.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockTimeTrail extends JceStruct {
    /**
     * Prototype whose single FBlockTimeData tells readArray the element type for tag 2; it is
     * filled in the static block below.
     */
    static FBlockTimeData[] cache_vecData = new FBlockTimeData[1];
    public int iMarket = 0;
    public String sCode = "";
    public FBlockTimeData[] vecData = null;

    static {
        FBlockTimeData data = new FBlockTimeData();
        cache_vecData[0] = data;
    }

    public FBlockTimeTrail() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        iMarket = decoder.readInt(iMarket, 0, false);
        sCode = decoder.readString(1, false);
        vecData = decoder.readArray(cache_vecData, 2, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(iMarket, 0);
        if (sCode != null) {
            encoder.writeString(sCode, 1);
        }

        // A record made by the no-arg constructor has vecData null and sCode empty, so it writes
        // tags 0 and 1 only.
        if (vecData != null) {
            encoder.writeArray(vecData, 2);
        }

        encoder.endWrite();
    }

    public FBlockTimeTrail(int iMarket, String sCode, FBlockTimeData[] vecData) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.vecData = vecData;
    }
}
