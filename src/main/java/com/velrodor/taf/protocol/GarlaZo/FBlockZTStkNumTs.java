/*
 * Holds a date at tag 0 and an array of FBlockZTStkNumTsInfo at tag 1, read and written in that
 * order. The precision flag from endRead is kept and replayed to the encoder on write.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockZTStkNumTs extends JceStruct {
    /**
     * One-element prototype that tells readArray which struct to build for each element of tag 1.
     */
    static FBlockZTStkNumTsInfo[] cache_vecBlkZTStkNum = new FBlockZTStkNumTsInfo[1];
    public int iDate = 0;
    public FBlockZTStkNumTsInfo[] vecBlkZTStkNum = null;

    static {
        FBlockZTStkNumTsInfo info = new FBlockZTStkNumTsInfo();
        cache_vecBlkZTStkNum[0] = info;
    }

    public FBlockZTStkNumTs() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        iDate = decoder.readInt(iDate, 0, false);
        vecBlkZTStkNum = decoder.readArray(cache_vecBlkZTStkNum, 1, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(iDate, 0);
        // A null array leaves tag 1 out, and the record carries only its date.
        if (vecBlkZTStkNum != null) {
            encoder.writeArray(vecBlkZTStkNum, 1);
        }

        encoder.endWrite();
    }

    /**
     * The array is kept by reference, not copied.
     */
    public FBlockZTStkNumTs(int iDate, FBlockZTStkNumTsInfo[] vecBlkZTStkNum) {
        this.iDate = iDate;
        this.vecBlkZTStkNum = vecBlkZTStkNum;
    }
}
