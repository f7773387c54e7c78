/*
 * Flat record of eight fields at tags 0 to 7: a short, two strings, two floats, a double and two
 * ints. readFrom fills them in tag order, and writeTo emits them in the same order. The numeric
 * fields are always written; the two strings are written only when non-null. Read and write pair
 * each field with the same tag, so changing a tag on one side alone breaks round-tripping.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HAHItem extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public float fNowPrice = 0.0f;
    public float fChg = 0.0f;
    public double dChangeValue = 0.0;
    public int iTradeDate = 0;
    public int iTradeTime = 0;

    public HAHItem() {
    }

    public HAHItem(short shtMarket, String sCode, String sName, float fNowPrice, float fChg, double dChangeValue, int iTradeDate, int iTradeTime) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.fNowPrice = fNowPrice;
        this.fChg = fChg;
        this.dChangeValue = dChangeValue;
        this.iTradeDate = iTradeDate;
        this.iTradeTime = iTradeTime;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Each primitive read hands the decoder the field's current value along with the tag; on a
        // fresh instance that value is the initializer, 0 here.
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 0, false);
        this.sCode = jceDecoder.readString(1, false);
        this.sName = jceDecoder.readString(2, false);
        this.fNowPrice = jceDecoder.readFloat(this.fNowPrice, 3, false);
        this.fChg = jceDecoder.readFloat(this.fChg, 4, false);
        this.dChangeValue = jceDecoder.readDouble(this.dChangeValue, 5, false);
        this.iTradeDate = jceDecoder.readInt(this.iTradeDate, 6, false);
        this.iTradeTime = jceDecoder.readInt(this.iTradeTime, 7, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtMarket, 0);
        // With sCode null, tag 1 is left out and the tags written are 0, 2, 3, 4, 5, 6 and 7.
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 2);
        }
        jceEncoder.writeFloat(this.fNowPrice, 3);
        jceEncoder.writeFloat(this.fChg, 4);
        jceEncoder.writeDouble(this.dChangeValue, 5);
        jceEncoder.writeInt(this.iTradeDate, 6);
        jceEncoder.writeInt(this.iTradeTime, 7);
        jceEncoder.endWrite();
    }
}
