/*
 * Pairs a StockInfo with a trade date, a rank type and an update-time string, and moves them
 * through JCE tags 0 to 3. Its tags start at 0, unlike the other structs here, whose tags start at
 * 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FLHTrend extends JceStruct {
    static StockInfo cache_stk = new StockInfo();
    public int iRankType;
    public int iTradeDate;
    public StockInfo stk;
    public String strUpdateTime;

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Tag 0 is the stock, decoded against the shared static template cache_stk.
        this.stk = jceDecoder.readStruct(cache_stk, 0, false);
        this.iTradeDate = jceDecoder.readInt(this.iTradeDate, 1, false);
        this.iRankType = jceDecoder.readInt(this.iRankType, 2, false);
        this.strUpdateTime = jceDecoder.readString(3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        StockInfo stockInfo = this.stk;
        if (stockInfo != null) {
            jceEncoder.writeStruct(stockInfo, 0);
        }
        jceEncoder.writeInt(this.iTradeDate, 1);
        jceEncoder.writeInt(this.iRankType, 2);
        String updateTime = this.strUpdateTime;
        if (updateTime != null) {
            jceEncoder.writeString(updateTime, 3);
        }
        jceEncoder.endWrite();
    }

    /**
     * Sets stk to null but the string to empty, so a default object written at once emits tags 1,
     * 2 and 3 and skips tag 0.
     */
    public FLHTrend() {
        this.stk = null;
        this.iTradeDate = 0;
        this.iRankType = 0;
        this.strUpdateTime = "";
    }

    /**
     * Arguments follow tag order; passing a null stk or strUpdateTime makes writeTo omit tag 0 or
     * tag 3.
     */
    public FLHTrend(StockInfo stk, int iTradeDate, int iRankType, String strUpdateTime) {
        this.stk = stk;
        this.iTradeDate = iTradeDate;
        this.iRankType = iRankType;
        this.strUpdateTime = strUpdateTime;
    }
}
