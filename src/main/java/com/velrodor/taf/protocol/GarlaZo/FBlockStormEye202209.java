/*
 * Holds a nested FBlockSimpleInfo and six numeric values, encoded as tags 0 to 6. The nested
 * struct sits at tag 0 and is optional: when blk is null, writeTo starts the output at tag 1.
 * readFrom reads tags 0 to 6 in the same ascending order, passing the static cache_blk to
 * readStruct as the sample for tag 0. The precision stored from endRead is the one that the next
 * writeTo passes to the encoder before it writes the two doubles.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FBlockStormEye202209 extends JceStruct {
    public FBlockSimpleInfo blk;
    public double dChgRatio;
    public double dDayMainMoneyRatio;
    public int iNatureDayZTNum;
    public int iContinueRiseDay;
    public int iAccZTStkNum;
    public int iZTStkNum;
    static FBlockSimpleInfo cache_blk;

    static {
        // A single sample instance shared by every object of this class; readStruct receives it
        // for tag 0.
        cache_blk = new FBlockSimpleInfo();
    }

    /**
     * blk starts null, so a freshly built instance writes only tags 1 to 6.
     */
    public FBlockStormEye202209() {
        this.blk = null;
        this.dChgRatio = 0.0D;
        this.dDayMainMoneyRatio = 0.0D;
        this.iNatureDayZTNum = 0;
        this.iContinueRiseDay = 0;
        this.iAccZTStkNum = 0;
        this.iZTStkNum = 0;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // blk is the only reference field, so tag 0 is the only one that can be missing from the
        // output.
        if (null != this.blk) {
            encoder.writeStruct(this.blk, 0);
        }

        // Two doubles, at tags 1 and 2, come before the four int counts at tags 3 to 6; the reader
        // must keep the same types at the same tags.
        encoder.writeDouble(this.dChgRatio, 1);
        encoder.writeDouble(this.dDayMainMoneyRatio, 2);
        encoder.writeInt(this.iNatureDayZTNum, 3);
        encoder.writeInt(this.iContinueRiseDay, 4);
        encoder.writeInt(this.iAccZTStkNum, 5);
        encoder.writeInt(this.iZTStkNum, 6);
        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // blk takes whatever readStruct returns for tag 0, and the shared sample is passed in its
        // place.
        this.blk = decoder.readStruct(cache_blk, 0, false);
        this.dChgRatio = decoder.readDouble(this.dChgRatio, 1, false);
        this.dDayMainMoneyRatio = decoder.readDouble(this.dDayMainMoneyRatio, 2, false);
        // The int reads pass the current field value and a false flag, as the double reads above
        // do.
        this.iNatureDayZTNum = decoder.readInt(this.iNatureDayZTNum, 3, false);
        this.iContinueRiseDay = decoder.readInt(this.iContinueRiseDay, 4, false);
        this.iAccZTStkNum = decoder.readInt(this.iAccZTStkNum, 5, false);
        this.iZTStkNum = decoder.readInt(this.iZTStkNum, 6, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    /**
     * Sets every field to its default and then to the argument; blk is stored as the reference
     * given, and a null blk leaves tag 0 out when the object is written.
     */
    public FBlockStormEye202209(FBlockSimpleInfo blk, double dChgRatio, double dDayMainMoneyRatio, int iNatureDayZTNum, int iContinueRiseDay, int iAccZTStkNum, int iZTStkNum) {
        this.blk = null;
        this.dChgRatio = 0.0D;
        this.dDayMainMoneyRatio = 0.0D;
        this.iNatureDayZTNum = 0;
        this.iContinueRiseDay = 0;
        this.iAccZTStkNum = 0;
        this.iZTStkNum = 0;
        this.blk = blk;
        this.dChgRatio = dChgRatio;
        this.dDayMainMoneyRatio = dDayMainMoneyRatio;
        this.iNatureDayZTNum = iNatureDayZTNum;
        this.iContinueRiseDay = iContinueRiseDay;
        this.iAccZTStkNum = iAccZTStkNum;
        this.iZTStkNum = iZTStkNum;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
