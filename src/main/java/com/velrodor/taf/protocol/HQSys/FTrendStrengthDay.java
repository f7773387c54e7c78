/*
 * Stores one trading day's date and three doubles, encoded as an int at tag 0 and doubles at tags
 * 1 to 3. The doubles have the same names as in FTrendStrengthIndexInfo but sit one tag higher to
 * make room for the date, so the two types are not interchangeable when encoded.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTrendStrengthDay extends JceStruct {
    public int iTradeDate = 0;
    public double dShortTerm = 0.0D;
    public double dWaveBand = 0.0D;
    public double dMidTerm = 0.0D;

    public FTrendStrengthDay() {
    }

    public FTrendStrengthDay(int iTradeDate, double dShortTerm, double dWaveBand, double dMidTerm) {
        this.iTradeDate = iTradeDate;
        this.dShortTerm = dShortTerm;
        this.dWaveBand = dWaveBand;
        this.dMidTerm = dMidTerm;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        // endRead's result goes into the inherited _jce_double_precision_ field, and writeTo hands
        // it to setDoublePrecision before writing the three doubles.
        jceInputStream.beginRead();
        iTradeDate = jceInputStream.readInt(iTradeDate, 0, false);
        dShortTerm = jceInputStream.readDouble(dShortTerm, 1, false);
        dWaveBand = jceInputStream.readDouble(dWaveBand, 2, false);
        dMidTerm = jceInputStream.readDouble(dMidTerm, 3, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // All four fields are primitives, so every tag is written on every call.
        jceOutputStream.writeInt(iTradeDate, 0);
        jceOutputStream.writeDouble(dShortTerm, 1);
        jceOutputStream.writeDouble(dWaveBand, 2);
        jceOutputStream.writeDouble(dMidTerm, 3);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
