/*
 * Holds one stock's ranking snapshot as a JCE struct at tags 0 to 9. It carries the stock's market
 * and code, and the code and name of its leading block. It also holds the stock's rank in that
 * block today and the day before, with the block's stock count. Finally, it holds the block's rank
 * among all blocks today and the day before, with the total block count. StkRankInfoRsp nests one
 * of these at tag 3.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 排名信息
 */
final public class StkRankInfo extends JceStruct {

    /**
     * 股票
     */
    public short market = 0;
    public String code = "";
    /**
     * 所在涨幅排名数数据
     * 涨幅榜第一个板块的名字
     */
    public String topBlkCode = "";
    public String topBlkName = "";
    /**
     * 所在板块内的排名
     */
    public int rankInBlk = 0;
    /**
     * 板块内前一天的排名
     */
    public int prevRankInBlk = 0;
    /**
     * 板块内总的股票数量
     */
    public int totalStkInBlk = 0;
    /**
     * 第一板块在所有板块中的排名
     */
    public int blkRank = 0;
    /**
     * 前一天的第一板块排名
     */
    public int preBlkRank = 0;
    /**
     * 板块总数
     */
    public int totalBlkNum = 0;

    public StkRankInfo() {
    }

    /**
     * Copies all ten values in as given; no argument is checked.
     */
    public StkRankInfo(short market, String code, String topBlkCode, String topBlkName, int rankInBlk, int prevRankInBlk, int totalStkInBlk, int blkRank, int preBlkRank, int totalBlkNum) {
        this.market = market;
        this.code = code;
        this.topBlkCode = topBlkCode;
        this.topBlkName = topBlkName;
        this.rankInBlk = rankInBlk;
        this.prevRankInBlk = prevRankInBlk;
        this.totalStkInBlk = totalStkInBlk;
        this.blkRank = blkRank;
        this.preBlkRank = preBlkRank;
        this.totalBlkNum = totalBlkNum;
    }

    @Override
    public void readFrom(JceDecoder jg) {
        jg.beginRead();
        // market is a short, read at tag 0 with its current value as the default.
        this.market = jg.read(this.market, 0, false);
        this.code = jg.readString(1, false);
        this.topBlkCode = jg.readString(2, false);
        this.topBlkName = jg.readString(3, false);
        // The ranks and totals are read as plain ints. Nothing here checks that rankInBlk stays
        // within totalStkInBlk or that blkRank stays within totalBlkNum.
        this.rankInBlk = jg.read(this.rankInBlk, 4, false);
        this.prevRankInBlk = jg.read(this.prevRankInBlk, 5, false);
        this.totalStkInBlk = jg.read(this.totalStkInBlk, 6, false);
        this.blkRank = jg.read(this.blkRank, 7, false);
        this.preBlkRank = jg.read(this.preBlkRank, 8, false);
        this.totalBlkNum = jg.read(this.totalBlkNum, 9, false);
        this._jce_double_precision_ = jg.endRead();
    }

    @Override
    public void writeTo(JceEncoder jg) {
        jg.setDoublePrecision(this._jce_double_precision_);
        // market is always written first. The three strings after it are each skipped when null.
        jg.write(this.market, 0);
        if (null != this.code) {
            jg.write(this.code, 1);
        }
        if (null != this.topBlkCode) {
            jg.write(this.topBlkCode, 2);
        }
        if (null != this.topBlkName) {
            jg.write(this.topBlkName, 3);
        }
        // All six rank and count ints are written unconditionally, zeros included.
        jg.write(this.rankInBlk, 4);
        jg.write(this.prevRankInBlk, 5);
        jg.write(this.totalStkInBlk, 6);
        jg.write(this.blkRank, 7);
        jg.write(this.preBlkRank, 8);
        jg.write(this.totalBlkNum, 9);
        jg.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
