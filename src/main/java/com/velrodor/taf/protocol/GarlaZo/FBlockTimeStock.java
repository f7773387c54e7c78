/*
 * Carries one stock entry (market, code, time, type and count) under tags 0 to 4, and
 * FBlockTimeData nests arrays of it. readFrom and writeTo walk the same tags in the same order.
 * The precision flag that endRead returns is kept in _jce_double_precision_ and set on the encoder
 * at the start of the next write.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockTimeStock extends JceStruct {
    static int cache_eType = 0;
    public int iMarket = 0;
    public String sCode = "";
    public int iTime = 0;
    public int eType = 0;
    public int iConNum = 0;

    public FBlockTimeStock() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Each readInt gets the field's current value together with the tag number and a false
        // "required" flag, so every field here is optional on read.
        iMarket = decoder.readInt(iMarket, 0, false);
        sCode = decoder.readString(1, false);
        iTime = decoder.readInt(iTime, 2, false);
        eType = decoder.readInt(eType, 3, false);
        iConNum = decoder.readInt(iConNum, 4, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(iMarket, 0);
        // A null code skips tag 1, so only the int tags 0, 2, 3 and 4 reach the encoder.
        if (sCode != null) {
            encoder.writeString(sCode, 1);
        }

        encoder.writeInt(iTime, 2);
        encoder.writeInt(eType, 3);
        encoder.writeInt(iConNum, 4);
        encoder.endWrite();
    }

    /**
     * Stores the arguments as given; a null sCode is allowed because writeTo then omits tag 1.
     */
    public FBlockTimeStock(int iMarket, String sCode, int iTime, int eType, int iConNum) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iTime = iTime;
        this.eType = eType;
        this.iConNum = iConNum;
    }
}
