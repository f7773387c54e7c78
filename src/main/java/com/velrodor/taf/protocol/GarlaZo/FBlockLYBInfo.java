/*
 * Describes a block, its change ratio and count, one stock with its own change ratio and heat
 * value, and a nested FLYBInfo, encoded over JCE at tags 0 to 6. The three struct fields at tags
 * 0, 3 and 6 are written only when non-null. The doubles and the int at tags 1, 2, 4 and 5 are
 * always written. readFrom reads all seven tags in order.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

// 板块信息
public final class FBlockLYBInfo extends JceStruct {

    // 板块
    public FBlockSimpleInfo blk;
    // 板块涨幅
    public double dBlkChgRatio;
    // 板块涨停家数
    public int iBlkZTNum;
    // 股票
    public StkSimpInfo stk;
    // 股票涨幅
    public double dChgRatio;
    // 热点值
    public double dHot;
    // 板块LYB数据
    public FLYBInfo blkLYB;

    /**
     * Struct fields start null and numbers start at zero, so a fresh object writes only tags 1, 2,
     * 4 and 5.
     */
    public FBlockLYBInfo() {
        blk = null;
        dBlkChgRatio = 0.0;
        iBlkZTNum = 0;
        stk = null;
        dChgRatio = 0.0;
        dHot = 0.0;
        blkLYB = null;
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(_jce_double_precision_);

        if (null != this.blk) {
            jce.writeStruct(this.blk, 0);
        }

        jce.writeDouble(this.dBlkChgRatio, 1);

        jce.writeInt(this.iBlkZTNum, 2);

        if (null != this.stk) {
            jce.writeStruct(this.stk, 3);
        }

        jce.writeDouble(this.dChgRatio, 4);

        jce.writeDouble(this.dHot, 5);

        if (null != this.blkLYB) {
            jce.writeStruct(this.blkLYB, 6);
        }
        jce.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static prototypes for the three nested structs, one each for tags 0, 3 and 6, shared by
     * every instance.
     */
    static FBlockSimpleInfo cache_blk = new FBlockSimpleInfo();

    static StkSimpInfo cache_stk = new StkSimpInfo();

    static FLYBInfo cache_blkLYB = new FLYBInfo();

    @Override
    public void readFrom(JceDecoder jce) {
        jce.beginRead();

        this.blk = jce.readStruct(cache_blk, 0, false);

        this.dBlkChgRatio = jce.readDouble(dBlkChgRatio, 1, false);

        this.iBlkZTNum = jce.readInt(iBlkZTNum, 2, false);

        // Tag 3 reads a StkSimpInfo between the block's numbers and the stock's, matching the
        // order writeTo uses.
        this.stk = jce.readStruct(cache_stk, 3, false);

        this.dChgRatio = jce.readDouble(dChgRatio, 4, false);

        this.dHot = jce.readDouble(dHot, 5, false);

        this.blkLYB = jce.readStruct(cache_blkLYB, 6, false);

        _jce_double_precision_ = jce.endRead();
    }

    public FBlockLYBInfo(FBlockSimpleInfo blk, double dBlkChgRatio, int iBlkZTNum, StkSimpInfo stk, double dChgRatio, double dHot, FLYBInfo blkLYB) {
        this.blk = blk;
        this.dBlkChgRatio = dBlkChgRatio;
        this.iBlkZTNum = iBlkZTNum;
        this.stk = stk;
        this.dChgRatio = dChgRatio;
        this.dHot = dHot;
        this.blkLYB = blkLYB;
    }
}
