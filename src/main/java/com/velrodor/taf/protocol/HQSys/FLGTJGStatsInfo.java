/*
 * Holds one set of statistics, keyed by a code string and a name string, and moves it to and from
 * the JCE wire form. readFrom reads tags 1 through 30 in ascending order into the public fields,
 * and writeTo emits the same fields under the same tags. The tag numbers are the contract with the
 * peer, so each read and its matching write must keep the same number. The double-precision flag
 * captured at the end of a read is replayed at the start of the next write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FLGTJGStatsInfo extends JceStruct {
    static int cache_eJgType;
    /**
     * Fields are declared in a different order from their tags; the tag passed in readFrom and
     * writeTo decides where each value sits in the encoded data, not this declaration order.
     */
    public int iContAddHoldDays;
    public int iDate;
    public String sJgCode;
    public String sJgName;
    public int eJgType = 0;
    public float fHoldVal = 0.0f;
    public float fTotBuyAmout = 0.0f;
    public float fTotReturnRate = 0.0f;
    public float fSuccessRate = 0.0f;
    public int iHoldNum = 0;
    public float f1DayAddAmount = 0.0f;
    public float f5DayAddAmount = 0.0f;
    public float f20DayAddAmount = 0.0f;
    public float f60DayAddAmount = 0.0f;
    /**
     * The 1, 5, 20 and 60 prefixes recur in the float amounts above and in these int counts. They
     * take consecutive tags 11 to 26, with the four prefixes in that order within each group.
     */
    public int i1DayNewNum = 0;
    public int i5DayNewNum = 0;
    public int i20DayNewNum = 0;
    public int i60DayNewNum = 0;
    public int i1DayAddNum = 0;
    public int i5DayAddNum = 0;
    public int i20DayAddNum = 0;
    public int i60DayAddNum = 0;
    public int i1DayReduceNum = 0;
    public int i5DayReduceNum = 0;
    public int i20DayReduceNum = 0;
    public int i60DayReduceNum = 0;
    public float fUpHoldBuyAmout = 0.0f;
    public float fUpSuccessRate = 0.0f;
    public float fUpHoldReturnRate = 0.0f;
    public float fUpTotBuyAmount = 0.0f;

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        // beginRead comes first and endRead last; the value endRead returns is stored so that
        // writeTo can pass it back to the encoder.
        jceDecoder.beginRead();
        this.sJgCode = jceDecoder.readString(1, false);
        this.sJgName = jceDecoder.readString(2, false);
        // Unlike the string reads, each numeric read also passes the field's present value; for a
        // default-constructed object that value is 0 or 0.0f.
        this.eJgType = jceDecoder.readInt(this.eJgType, 3, false);
        this.iDate = jceDecoder.readInt(this.iDate, 4, false);
        this.fHoldVal = jceDecoder.readFloat(this.fHoldVal, 5, false);
        this.fTotBuyAmout = jceDecoder.readFloat(this.fTotBuyAmout, 6, false);
        this.fTotReturnRate = jceDecoder.readFloat(this.fTotReturnRate, 7, false);
        this.fSuccessRate = jceDecoder.readFloat(this.fSuccessRate, 8, false);
        // iContAddHoldDays takes tag 9 here and in writeTo, between the rate fields and iHoldNum,
        // although it is declared at the top of the class.
        this.iContAddHoldDays = jceDecoder.readInt(this.iContAddHoldDays, 9, false);
        this.iHoldNum = jceDecoder.readInt(this.iHoldNum, 10, false);
        this.f1DayAddAmount = jceDecoder.readFloat(this.f1DayAddAmount, 11, false);
        this.f5DayAddAmount = jceDecoder.readFloat(this.f5DayAddAmount, 12, false);
        this.f20DayAddAmount = jceDecoder.readFloat(this.f20DayAddAmount, 13, false);
        this.f60DayAddAmount = jceDecoder.readFloat(this.f60DayAddAmount, 14, false);
        this.i1DayNewNum = jceDecoder.readInt(this.i1DayNewNum, 15, false);
        this.i5DayNewNum = jceDecoder.readInt(this.i5DayNewNum, 16, false);
        this.i20DayNewNum = jceDecoder.readInt(this.i20DayNewNum, 17, false);
        this.i60DayNewNum = jceDecoder.readInt(this.i60DayNewNum, 18, false);
        this.i1DayAddNum = jceDecoder.readInt(this.i1DayAddNum, 19, false);
        this.i5DayAddNum = jceDecoder.readInt(this.i5DayAddNum, 20, false);
        this.i20DayAddNum = jceDecoder.readInt(this.i20DayAddNum, 21, false);
        this.i60DayAddNum = jceDecoder.readInt(this.i60DayAddNum, 22, false);
        this.i1DayReduceNum = jceDecoder.readInt(this.i1DayReduceNum, 23, false);
        this.i5DayReduceNum = jceDecoder.readInt(this.i5DayReduceNum, 24, false);
        this.i20DayReduceNum = jceDecoder.readInt(this.i20DayReduceNum, 25, false);
        this.i60DayReduceNum = jceDecoder.readInt(this.i60DayReduceNum, 26, false);
        // Tags 27 to 30 close the struct, so a new field needs a tag that is not already used in
        // either readFrom or writeTo.
        this.fUpHoldBuyAmout = jceDecoder.readFloat(this.fUpHoldBuyAmout, 27, false);
        this.fUpSuccessRate = jceDecoder.readFloat(this.fUpSuccessRate, 28, false);
        this.fUpHoldReturnRate = jceDecoder.readFloat(this.fUpHoldReturnRate, 29, false);
        this.fUpTotBuyAmount = jceDecoder.readFloat(this.fUpTotBuyAmount, 30, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        // Replays the precision flag that the last readFrom stored, so a decoded object is
        // re-encoded under the same setting.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sJgCode = this.sJgCode;
        // Strings are written only when non-null, so a null code or name leaves tag 1 or tag 2 out
        // of the output. Every int and float after them is always written, even when zero.
        if (sJgCode != null) {
            jceEncoder.writeString(sJgCode, 1);
        }
        String sJgName = this.sJgName;
        if (sJgName != null) {
            jceEncoder.writeString(sJgName, 2);
        }
        jceEncoder.writeInt(this.eJgType, 3);
        jceEncoder.writeInt(this.iDate, 4);
        jceEncoder.writeFloat(this.fHoldVal, 5);
        jceEncoder.writeFloat(this.fTotBuyAmout, 6);
        jceEncoder.writeFloat(this.fTotReturnRate, 7);
        jceEncoder.writeFloat(this.fSuccessRate, 8);
        jceEncoder.writeInt(this.iContAddHoldDays, 9);
        jceEncoder.writeInt(this.iHoldNum, 10);
        jceEncoder.writeFloat(this.f1DayAddAmount, 11);
        jceEncoder.writeFloat(this.f5DayAddAmount, 12);
        jceEncoder.writeFloat(this.f20DayAddAmount, 13);
        jceEncoder.writeFloat(this.f60DayAddAmount, 14);
        jceEncoder.writeInt(this.i1DayNewNum, 15);
        jceEncoder.writeInt(this.i5DayNewNum, 16);
        jceEncoder.writeInt(this.i20DayNewNum, 17);
        jceEncoder.writeInt(this.i60DayNewNum, 18);
        jceEncoder.writeInt(this.i1DayAddNum, 19);
        jceEncoder.writeInt(this.i5DayAddNum, 20);
        jceEncoder.writeInt(this.i20DayAddNum, 21);
        jceEncoder.writeInt(this.i60DayAddNum, 22);
        jceEncoder.writeInt(this.i1DayReduceNum, 23);
        jceEncoder.writeInt(this.i5DayReduceNum, 24);
        jceEncoder.writeInt(this.i20DayReduceNum, 25);
        jceEncoder.writeInt(this.i60DayReduceNum, 26);
        jceEncoder.writeFloat(this.fUpHoldBuyAmout, 27);
        jceEncoder.writeFloat(this.fUpSuccessRate, 28);
        jceEncoder.writeFloat(this.fUpHoldReturnRate, 29);
        jceEncoder.writeFloat(this.fUpTotBuyAmount, 30);
        // endWrite follows the last tag, mirroring endRead at the end of readFrom.
        jceEncoder.endWrite();
    }

    /**
     * Starts both strings as empty rather than null, so a default object written at once emits all
     * thirty tags; every numeric field stays at zero.
     */
    public FLGTJGStatsInfo() {
        this.sJgCode = "";
        this.sJgName = "";
    }

    /**
     * Parameters run in tag order from 1 to 30, which differs from the field declaration order, so
     * place arguments by tag rather than by the field list above. Strings are stored as given, and
     * writeTo skips a null one.
     */
    public FLGTJGStatsInfo(String sJgCode, String sJgName, int eJgType, int iDate, float fHoldVal, float fTotBuyAmout, float fTotReturnRate, float fSuccessRate, int iContAddHoldDays, int iHoldNum, float f1DayAddAmount, float f5DayAddAmount, float f20DayAddAmount, float f60DayAddAmount, int i1DayNewNum, int i5DayNewNum, int i20DayNewNum, int i60DayNewNum, int i1DayAddNum, int i5DayAddNum, int i20DayAddNum, int i60DayAddNum, int i1DayReduceNum, int i5DayReduceNum, int i20DayReduceNum, int i60DayReduceNum, float fUpHoldBuyAmout, float fUpSuccessRate, float fUpHoldReturnRate, float fUpTotBuyAmount) {
        this.sJgCode = sJgCode;
        this.sJgName = sJgName;
        this.eJgType = eJgType;
        this.iDate = iDate;
        this.fHoldVal = fHoldVal;
        this.fTotBuyAmout = fTotBuyAmout;
        this.fTotReturnRate = fTotReturnRate;
        this.fSuccessRate = fSuccessRate;
        this.iContAddHoldDays = iContAddHoldDays;
        this.iHoldNum = iHoldNum;
        this.f1DayAddAmount = f1DayAddAmount;
        this.f5DayAddAmount = f5DayAddAmount;
        this.f20DayAddAmount = f20DayAddAmount;
        this.f60DayAddAmount = f60DayAddAmount;
        this.i1DayNewNum = i1DayNewNum;
        this.i5DayNewNum = i5DayNewNum;
        this.i20DayNewNum = i20DayNewNum;
        this.i60DayNewNum = i60DayNewNum;
        this.i1DayAddNum = i1DayAddNum;
        this.i5DayAddNum = i5DayAddNum;
        this.i20DayAddNum = i20DayAddNum;
        this.i60DayAddNum = i60DayAddNum;
        this.i1DayReduceNum = i1DayReduceNum;
        this.i5DayReduceNum = i5DayReduceNum;
        this.i20DayReduceNum = i20DayReduceNum;
        this.i60DayReduceNum = i60DayReduceNum;
        this.fUpHoldBuyAmout = fUpHoldBuyAmout;
        this.fUpSuccessRate = fUpSuccessRate;
        this.fUpHoldReturnRate = fUpHoldReturnRate;
        this.fUpTotBuyAmount = fUpTotBuyAmount;
    }
}
