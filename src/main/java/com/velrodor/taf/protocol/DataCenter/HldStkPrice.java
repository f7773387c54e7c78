/*
 * Holds an end-date string, an int total and a float close price as tags 0, 1 and 2 of a JCE
 * struct. writeTo and readFrom walk the tags in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HldStkPrice extends JceStruct {
    public String sEndDate;
    public int iTotHldNum;
    public float fClosePrice;

    public HldStkPrice() {
        this.sEndDate = "";
        this.iTotHldNum = 0;
        this.fClosePrice = 0.0f;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sEndDate = this.sEndDate;
        if (sEndDate != null) {
            jceEncoder.writeString(sEndDate, 0);
        }
        // The int and the float are primitives and are always written, even when zero. Only the
        // string at tag 0 can be skipped, and only when it is null.
        jceEncoder.writeInt(this.iTotHldNum, 1);
        jceEncoder.writeFloat(this.fClosePrice, 2);
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sEndDate = jceDecoder.readString(0, false);
        this.iTotHldNum = jceDecoder.readInt(this.iTotHldNum, 1, false);
        // The current value is passed in as the default for the optional float tag.
        this.fClosePrice = jceDecoder.readFloat(this.fClosePrice, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public HldStkPrice(String sEndDate, int iTotHldNum, float fClosePrice) {
        this.sEndDate = sEndDate;
        this.iTotHldNum = iTotHldNum;
        this.fClosePrice = fClosePrice;
    }
}
