/*
 * Holds per-stock block figures: market, code, three int counts and an array of FStockTrailDetail,
 * encoded at JCE tags 0 to 5. writeTo always emits the four ints and emits the code and detail
 * array only when non-null. readFrom reads tags 0 to 5 in the same order, passing a static
 * one-element array to readArray for tag 5.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

// 板块股票数据
public final class FBlockStockData extends JceStruct {

    public int iMarket;
    // 代码
    public String sCode;
    // 涨停家数
    public int iZTNum;
    // 龙头连板数
    public int iLeadNum;
    // 最高连板数
    public int iMaxCon;
    // 详细信息
    public FStockTrailDetail[] vecDetail;

    /**
     * sCode starts non-null and vecDetail starts null, so a fresh object writes tags 0 to 4 but
     * not 5.
     */
    public FBlockStockData() {
        iMarket = 0;
        sCode = "";
        iZTNum = 0;
        iLeadNum = 0;
        iMaxCon = 0;
        vecDetail = null;
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(_jce_double_precision_);

        jce.writeInt(this.iMarket, 0);

        if (null != this.sCode) {
            jce.writeString(this.sCode, 1);
        }

        jce.writeInt(this.iZTNum, 2);

        jce.writeInt(this.iLeadNum, 3);

        jce.writeInt(this.iMaxCon, 4);

        if (null != this.vecDetail) {
            jce.writeArray(this.vecDetail, 5);
        }
        jce.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static FStockTrailDetail[] cache_vecDetail;

    static {
        cache_vecDetail = new FStockTrailDetail[1];
        FStockTrailDetail detail = new FStockTrailDetail();
        cache_vecDetail[0] = detail;
    }

    @Override
    public void readFrom(JceDecoder jce) {
        jce.beginRead();

        this.iMarket = jce.readInt(iMarket, 0, false);

        // The string read takes no current value, unlike the int reads around it.
        this.sCode = jce.readString(1, false);

        this.iZTNum = jce.readInt(iZTNum, 2, false);

        this.iLeadNum = jce.readInt(iLeadNum, 3, false);

        this.iMaxCon = jce.readInt(iMaxCon, 4, false);

        // vecDetail is reassigned from readArray, which receives the class-wide cache_vecDetail
        // rather than the current array.
        this.vecDetail = jce.readArray(cache_vecDetail, 5, false);

        _jce_double_precision_ = jce.endRead();
    }

    public FBlockStockData(int iMarket, String sCode, int iZTNum, int iLeadNum, int iMaxCon, FStockTrailDetail[] vecDetail) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iZTNum = iZTNum;
        this.iLeadNum = iLeadNum;
        this.iMaxCon = iMaxCon;
        this.vecDetail = vecDetail;
    }
}
