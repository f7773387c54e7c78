/*
 * Holds a nested stock record plus float amounts and ratios, a trade date and a market type,
 * serialised under tags 0 to 10. readFrom decodes the nested StockInfo through readStruct with a
 * shared static template, then the primitive fields in tag order. writeTo mirrors that order, and
 * the nested record is the only field that can be absent from the output.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTopTenCJInfo extends JceStruct {
    /**
     * Static template passed to readStruct on every decode and shared by all instances.
     */
    static StockInfo cache_stk= new StockInfo();
    /**
     * Starts null, so a freshly built object writes no tag 0 until stk is set.
     */
    public StockInfo stk = null;
    public float fGZAmount = 0.0F;
    public float fNetBuyRatio = 0.0F;
    public float fHoldValue = 0.0F;
    public float fHoldPCT = 0.0F;
    public float fNetBuyAmout = 0.0F;
    public int iTradeDate = 0;
    public int iMktType = 0;
    public float fBuyAmout = 0.0F;
    public float fSellAmout = 0.0F;
    public float fHoldVol = 0.0F;

    public FTopTenCJInfo() {
    }

    /**
     * Arguments follow tag order 0 to 10, with the two ints in the middle at tags 6 and 7; stk is
     * stored by reference, not copied.
     */
    public FTopTenCJInfo(StockInfo stk, float fGZAmount, float fNetBuyRatio, float fHoldValue, float fHoldPCT, float fNetBuyAmout, int iTradeDate, int iMktType, float fBuyAmout, float fSellAmout, float fHoldVol) {
        this.stk = stk;
        this.fGZAmount = fGZAmount;
        this.fNetBuyRatio = fNetBuyRatio;
        this.fHoldValue = fHoldValue;
        this.fHoldPCT = fHoldPCT;
        this.fNetBuyAmout = fNetBuyAmout;
        this.iTradeDate = iTradeDate;
        this.iMktType = iMktType;
        this.fBuyAmout = fBuyAmout;
        this.fSellAmout = fSellAmout;
        this.fHoldVol = fHoldVol;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        stk = jceInputStream.readStruct(cache_stk, 0, false);
        fGZAmount = jceInputStream.readFloat(fGZAmount, 1, false);
        fNetBuyRatio = jceInputStream.readFloat(fNetBuyRatio, 2, false);
        fHoldValue = jceInputStream.readFloat(fHoldValue, 3, false);
        fHoldPCT = jceInputStream.readFloat(fHoldPCT, 4, false);
        fNetBuyAmout = jceInputStream.readFloat(fNetBuyAmout, 5, false);
        // Tags 6 and 7 switch from readFloat to readInt, matching writeInt at the same tags in
        // writeTo; each tag's type must agree on both sides.
        iTradeDate = jceInputStream.readInt(iTradeDate, 6, false);
        iMktType = jceInputStream.readInt(iMktType, 7, false);
        fBuyAmout = jceInputStream.readFloat(fBuyAmout, 8, false);
        fSellAmout = jceInputStream.readFloat(fSellAmout, 9, false);
        fHoldVol = jceInputStream.readFloat(fHoldVol, 10, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // Example: with stk null and every number zero, the output holds tags 1 through 10 only.
        if (null != stk) {
            jceOutputStream.writeStruct(stk, 0);
        }
        jceOutputStream.writeFloat(fGZAmount, 1);
        jceOutputStream.writeFloat(fNetBuyRatio, 2);
        jceOutputStream.writeFloat(fHoldValue, 3);
        jceOutputStream.writeFloat(fHoldPCT, 4);
        jceOutputStream.writeFloat(fNetBuyAmout, 5);
        jceOutputStream.writeInt(iTradeDate, 6);
        jceOutputStream.writeInt(iMktType, 7);
        jceOutputStream.writeFloat(fBuyAmout, 8);
        jceOutputStream.writeFloat(fSellAmout, 9);
        jceOutputStream.writeFloat(fHoldVol, 10);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
