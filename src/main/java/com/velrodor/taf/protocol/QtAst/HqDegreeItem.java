/*
 * Per-stock record with a code, a market, seven double-valued degree scores and an int
 * evaluateResult, laid out at tags 0 through 9. readFrom reads the tags in ascending order, with
 * each current numeric value as the default. writeTo writes them in the same order after restoring
 * the double precision recorded by the last decode. code is the only field that can be null, and
 * it is the one field writeTo skips when null.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HqDegreeItem extends JceStruct {
    public double activeDegree;
    public double attackDegree;
    public double chipDegree;
    public String code;
    public double financialDegree;
    public double intensityDegree;
    public short market;
    public double riskDegree;
    public double tendencyDegree;
    public int evaluateResult;

    public HqDegreeItem() {
        // code starts as an empty string rather than null, so writeTo emits tag 0 for a
        // default-constructed item.
        this.code = "";
        this.market = (short) 0;
        this.intensityDegree = 0.0d;
        this.tendencyDegree = 0.0d;
        this.attackDegree = 0.0d;
        this.riskDegree = 0.0d;
        this.activeDegree = 0.0d;
        this.chipDegree = 0.0d;
        this.financialDegree = 0.0d;
        this.evaluateResult = 0;
    }

    public HqDegreeItem(String code, short market, double intensityDegree, double tendencyDegree, double attackDegree, double riskDegree, double activeDegree, double chipDegree, double financialDegree, int evaluateResult) {
        this.code = code;
        this.market = market;
        this.intensityDegree = intensityDegree;
        this.tendencyDegree = tendencyDegree;
        this.attackDegree = attackDegree;
        this.riskDegree = riskDegree;
        this.activeDegree = activeDegree;
        this.chipDegree = chipDegree;
        this.financialDegree = financialDegree;
        this.evaluateResult = evaluateResult;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // readString takes no default argument, unlike the numeric reads, so the field is set
        // purely from the decoder's result.
        this.code = jceDecoder.readString(0, false);
        this.market = jceDecoder.readShort(this.market, 1, false);
        this.intensityDegree = jceDecoder.readDouble(this.intensityDegree, 2, false);
        this.tendencyDegree = jceDecoder.readDouble(this.tendencyDegree, 3, false);
        this.attackDegree = jceDecoder.readDouble(this.attackDegree, 4, false);
        this.riskDegree = jceDecoder.readDouble(this.riskDegree, 5, false);
        this.activeDegree = jceDecoder.readDouble(this.activeDegree, 6, false);
        this.chipDegree = jceDecoder.readDouble(this.chipDegree, 7, false);
        this.financialDegree = jceDecoder.readDouble(this.financialDegree, 8, false);
        this.evaluateResult = jceDecoder.readInt(this.evaluateResult, 9, false);
        // The precision reported by endRead is stored in the inherited field, so a later writeTo
        // re-encodes the degree doubles with it.
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        // Set before any field is written, so tags 2 to 8, all doubles, use the precision captured
        // on decode.
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        String code = this.code;
        if (code != null) {
            jceEncoder.writeString(code, 0);
        }
        jceEncoder.writeShort(this.market, 1);
        jceEncoder.writeDouble(this.intensityDegree, 2);
        jceEncoder.writeDouble(this.tendencyDegree, 3);
        jceEncoder.writeDouble(this.attackDegree, 4);
        jceEncoder.writeDouble(this.riskDegree, 5);
        jceEncoder.writeDouble(this.activeDegree, 6);
        jceEncoder.writeDouble(this.chipDegree, 7);
        jceEncoder.writeDouble(this.financialDegree, 8);
        jceEncoder.writeInt(this.evaluateResult, 9);
        jceEncoder.endWrite();
    }
}
