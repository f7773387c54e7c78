/*
 * Pairs a block with its array of FBlockStockInfo entries and encodes them at JCE tags 0 and 1,
 * each written only when non-null.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

// 板块成分股票信息
public final class FBlockStkCompData extends JceStruct {

    // 板块信息
    public FBlockSimpleInfo blk;
    // 股票列表
    public FBlockStockInfo[] vecStk;

    public FBlockStkCompData() {
        blk = null;
        vecStk = null;
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(_jce_double_precision_);

        if (null != this.blk) {
            jce.writeStruct(this.blk, 0);
        }

        if (null != this.vecStk) {
            jce.writeArray(this.vecStk, 1);
        }
        jce.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static FBlockSimpleInfo cache_blk = new FBlockSimpleInfo();

    static FBlockStockInfo[] cache_vecStk;

    static {
        // Built at class load as the readArray argument: a one-element array holding a fresh
        // FBlockStockInfo, shared by all instances.
        cache_vecStk = new FBlockStockInfo[1];
        FBlockStockInfo stockInfo = new FBlockStockInfo();
        cache_vecStk[0] = stockInfo;
    }

    @Override
    public void readFrom(JceDecoder jce) {
        jce.beginRead();

        this.blk = jce.readStruct(cache_blk, 0, false);

        // vecStk is assigned whatever readArray returns; the static array passed in belongs to the
        // class, not to this object.
        this.vecStk = jce.readArray(cache_vecStk, 1, false);

        _jce_double_precision_ = jce.endRead();
    }

    public FBlockStkCompData(FBlockSimpleInfo blk, FBlockStockInfo[] vecStk) {
        this.blk = blk;
        this.vecStk = vecStk;
    }
}
