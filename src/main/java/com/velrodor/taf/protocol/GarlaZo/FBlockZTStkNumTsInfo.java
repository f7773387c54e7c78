/*
 * Pairs an FBlockBasicData at tag 0 with an FZTStkNumTsInfo at tag 1 and serves as the element
 * type of FBlockZTStkNumTs arrays. Both parts are optional on read and on write: writeTo skips
 * whichever is null, after first passing back the precision flag that endRead stored.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockZTStkNumTsInfo extends JceStruct {
    /**
     * Prototypes created inline at class load, which readStruct uses to decode tags 0 and 1.
     */
    static FBlockBasicData cache_stBlkBasic = new FBlockBasicData();
    static FZTStkNumTsInfo cache_stZtStkNum = new FZTStkNumTsInfo();
    public FBlockBasicData stBlkBasic;
    public FZTStkNumTsInfo stZtStkNum;

    /**
     * Both parts start null, so a default instance writes no fields before endWrite.
     */
    public FBlockZTStkNumTsInfo() {
        stBlkBasic = null;
        stZtStkNum = null;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        stBlkBasic = decoder.readStruct(cache_stBlkBasic, 0, false);
        stZtStkNum = decoder.readStruct(cache_stZtStkNum, 1, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (stBlkBasic != null) {
            encoder.writeStruct(stBlkBasic, 0);
        }

        if (stZtStkNum != null) {
            encoder.writeStruct(stZtStkNum, 1);
        }

        encoder.endWrite();
    }

    public FBlockZTStkNumTsInfo(FBlockBasicData stBlkBasic, FZTStkNumTsInfo stZtStkNum) {
        this.stBlkBasic = stBlkBasic;
        this.stZtStkNum = stZtStkNum;
    }
}
