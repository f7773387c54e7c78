/*
 * Records an int date and a float holding value, encoded as an int at tag 0 and a float at tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTopTenLTGDHold extends JceStruct {
    public int iDate = 0;
    public float fHoldVal = 0.0F;

    public FTopTenLTGDHold() {
    }

    public FTopTenLTGDHold(int iDate, float fHoldVal) {
        this.iDate = iDate;
        this.fHoldVal = fHoldVal;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        iDate = jceInputStream.readInt(iDate, 0, false);
        // fHoldVal is a float on both sides; switching only one side to readDouble or writeDouble
        // would break the pairing with the other.
        fHoldVal = jceInputStream.readFloat(fHoldVal, 1, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        // The flag kept from endRead is applied before either field is written.
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeInt(iDate, 0);
        jceOutputStream.writeFloat(fHoldVal, 1);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
