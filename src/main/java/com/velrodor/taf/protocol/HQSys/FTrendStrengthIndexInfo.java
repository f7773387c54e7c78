/*
 * Holds three doubles at tags 0, 1 and 2 with no date; FTrendStrength embeds three of these, one
 * per tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTrendStrengthIndexInfo extends JceStruct {
    public double dShortTerm = 0.0D;
    public double dWaveBand = 0.0D;
    public double dMidTerm = 0.0D;

    public FTrendStrengthIndexInfo() {
    }

    public FTrendStrengthIndexInfo(double dShortTerm, double dWaveBand, double dMidTerm) {
        this.dShortTerm = dShortTerm;
        this.dWaveBand = dWaveBand;
        this.dMidTerm = dMidTerm;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        // Tag 0 here is dShortTerm, whereas FTrendStrengthDay puts its date at tag 0 and the
        // doubles at tags 1 to 3, so converting between the two must account for that offset.
        dShortTerm = jceInputStream.readDouble(dShortTerm, 0, false);
        dWaveBand = jceInputStream.readDouble(dWaveBand, 1, false);
        dMidTerm = jceInputStream.readDouble(dMidTerm, 2, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        // The precision flag is set before any of the three writeDouble calls.
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeDouble(dShortTerm, 0);
        jceOutputStream.writeDouble(dWaveBand, 1);
        jceOutputStream.writeDouble(dMidTerm, 2);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
