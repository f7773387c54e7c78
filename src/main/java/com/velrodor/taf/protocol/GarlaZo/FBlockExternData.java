/*
 * Holds one day's extended block data as an int date plus nine nested JCE structs, and converts it
 * to and from the JCE wire form. writeTo emits the date under tag 0 and then each non-null struct
 * under tags 1 through 9. readFrom reads the same tags in the same order, handing the decoder a
 * shared static prototype for each struct. The precision value returned by endRead is kept on the
 * instance and given back to the encoder at the start of the next writeTo, so both methods must
 * agree on every tag number.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

// 扩展数据结构
public final class FBlockExternData extends JceStruct {

    public int iDate;
    public FBlockDragonHead stDragonHead;
    public FBlockHisZTTrail stHisZTTrail;
    public FBlockZTStaticData stZTStatic;
    public FBlockZTStkNum stZTNum;
    public FBlockZTStkNumTs stZTNumTs;
    public FBlockStormEye stStormEye;
    public FBlockStormEyeIdx stStormEyeIdx;
    public FBlockUnuActNum stUnuActNum;
    public FBlockLYB stBlkLYB;

    /**
     * Starts with date 0 and every nested struct null, so writeTo on a fresh object emits only tag
     * 0.
     */
    public FBlockExternData() {
        iDate = 0;
        stDragonHead = null;
        stHisZTTrail = null;
        stZTStatic = null;
        stZTNum = null;
        stZTNumTs = null;
        stStormEye = null;
        stStormEyeIdx = null;
        stUnuActNum = null;
        stBlkLYB = null;
    }

    @Override
    public void writeTo(JceEncoder jce) {
        // Reuses the precision stored by the last readFrom, so a decoded object is written back
        // with the precision its decoder reported.
        jce.setDoublePrecision(_jce_double_precision_);

        jce.writeInt(this.iDate, 0);

        // Null structs are skipped, so their tags are absent from the output; the date at tag 0 is
        // a primitive and is always written.
        if (null != this.stDragonHead) {
            jce.writeStruct(this.stDragonHead, 1);
        }

        if (null != this.stHisZTTrail) {
            jce.writeStruct(this.stHisZTTrail, 2);
        }

        if (null != this.stZTStatic) {
            jce.writeStruct(this.stZTStatic, 3);
        }

        if (null != this.stZTNum) {
            jce.writeStruct(this.stZTNum, 4);
        }

        if (null != this.stZTNumTs) {
            jce.writeStruct(this.stZTNumTs, 5);
        }

        if (null != this.stStormEye) {
            jce.writeStruct(this.stStormEye, 6);
        }

        if (null != this.stStormEyeIdx) {
            jce.writeStruct(this.stStormEyeIdx, 7);
        }

        if (null != this.stUnuActNum) {
            jce.writeStruct(this.stUnuActNum, 8);
        }

        if (null != this.stBlkLYB) {
            jce.writeStruct(this.stBlkLYB, 9);
        }
        jce.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * One prototype per nested type, created when the class loads and shared by every instance and
     * every readFrom call.
     */
    static FBlockDragonHead cache_stDragonHead = new FBlockDragonHead();

    static FBlockHisZTTrail cache_stHisZTTrail = new FBlockHisZTTrail();

    static FBlockZTStaticData cache_stZTStatic = new FBlockZTStaticData();

    static FBlockZTStkNum cache_stZTNum = new FBlockZTStkNum();

    static FBlockZTStkNumTs cache_stZTNumTs = new FBlockZTStkNumTs();

    static FBlockStormEye cache_stStormEye = new FBlockStormEye();

    static FBlockStormEyeIdx cache_stStormEyeIdx = new FBlockStormEyeIdx();

    static FBlockUnuActNum cache_stUnuActNum = new FBlockUnuActNum();

    static FBlockLYB cache_stBlkLYB = new FBlockLYB();

    @Override
    public void readFrom(JceDecoder jce) {
        jce.beginRead();

        // Each read passes false as its third argument; the int read also gets the field's current
        // value, while the struct reads get the static prototypes.
        this.iDate = jce.readInt(iDate, 0, false);

        this.stDragonHead = jce.readStruct(cache_stDragonHead, 1, false);

        this.stHisZTTrail = jce.readStruct(cache_stHisZTTrail, 2, false);

        this.stZTStatic = jce.readStruct(cache_stZTStatic, 3, false);

        this.stZTNum = jce.readStruct(cache_stZTNum, 4, false);

        this.stZTNumTs = jce.readStruct(cache_stZTNumTs, 5, false);

        this.stStormEye = jce.readStruct(cache_stStormEye, 6, false);

        this.stStormEyeIdx = jce.readStruct(cache_stStormEyeIdx, 7, false);

        this.stUnuActNum = jce.readStruct(cache_stUnuActNum, 8, false);

        this.stBlkLYB = jce.readStruct(cache_stBlkLYB, 9, false);

        _jce_double_precision_ = jce.endRead();
    }

    /**
     * Stores the given references as they are, so later changes to those objects show through this
     * one.
     */
    public FBlockExternData(int iDate, FBlockDragonHead stDragonHead, FBlockHisZTTrail stHisZTTrail, FBlockZTStaticData stZTStatic, FBlockZTStkNum stZTNum, FBlockZTStkNumTs stZTNumTs, FBlockStormEye stStormEye, FBlockStormEyeIdx stStormEyeIdx, FBlockUnuActNum stUnuActNum, FBlockLYB stBlkLYB) {
        this.iDate = iDate;
        this.stDragonHead = stDragonHead;
        this.stHisZTTrail = stHisZTTrail;
        this.stZTStatic = stZTStatic;
        this.stZTNum = stZTNum;
        this.stZTNumTs = stZTNumTs;
        this.stStormEye = stStormEye;
        this.stStormEyeIdx = stStormEyeIdx;
        this.stUnuActNum = stUnuActNum;
        this.stBlkLYB = stBlkLYB;
    }
}
