/*
 * Dividend summary made of a count, a float cash sum and a date string, encoded as JCE tags 0, 1
 * and 2. The int and float are always written, and the date string is written only when non-null.
 * readFrom reads the same tags, passing the current int and float values as arguments.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DiviGene extends JceStruct {
    public int iDivCount;
    public float fDivCashSum;
    public String sNearDivDate;

    public DiviGene() {
        this.iDivCount = 0;
        this.fDivCashSum = 0.0F;
        this.sNearDivDate = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iDivCount = decoder.readInt(this.iDivCount, 0, false);
        // Because fDivCashSum is a float, it keeps only about seven significant digits; for
        // example, 12345678.9 is stored as 12345679.
        this.fDivCashSum = decoder.readFloat(this.fDivCashSum, 1, false);
        this.sNearDivDate = decoder.readString(2, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(this.iDivCount, 0);
        encoder.writeFloat(this.fDivCashSum, 1);
        if (this.sNearDivDate != null)
            encoder.writeString(this.sNearDivDate, 2);

        encoder.endWrite();
    }

    public DiviGene(int iDivCount, float fDivCashSum, String sNearDivDate) {
        this.iDivCount = iDivCount;
        this.fDivCashSum = fDivCashSum;
        this.sNearDivDate = sNearDivDate;
    }
}
