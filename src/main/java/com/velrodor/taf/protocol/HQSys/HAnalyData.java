/*
 * Fifteen-field record encoded at tags 0 through 14: nine floats, three longs, two doubles and a
 * nested HDateTime at the last tag. readFrom decodes every field in ascending tag order, handing
 * each primitive read its current value and the struct read a shared static HDateTime sample, then
 * stores the precision that endRead returns. writeTo passes that precision to the encoder first
 * and then writes the same tags in the same order. All fourteen primitive fields are always
 * emitted; only sttDateTime is skipped when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HAnalyData extends JceStruct {
    /**
     * Static sample passed to readStruct for tag 14; every instance shares this one object.
     */
    static HDateTime cache_sttDateTime = new HDateTime();

    public float fOpen = 0.0f;
    public float fHigh = 0.0f;
    public float fLow = 0.0f;
    public float fClose = 0.0f;
    public float fAmount = 0.0f;
    public long lVolume = 0L;
    public double dSettlementPrice = 0.0;
    /**
     * Declared long and moved with readLong and writeLong at tag 7, like lVolume; uiAtpTradeNum
     * follows the same pattern at tag 9.
     */
    public long uiAtpVolume = 0L;
    public double dAtpAmount = 0.0;
    public long uiAtpTradeNum = 0L;
    public float fTurnoverRate = 0.0f;
    public float fZTPrice = 0.0f;
    public float fDTPrice = 0.0f;
    public float fZhenfu = 0.0f;
    public HDateTime sttDateTime = null;

    public HAnalyData() {
    }

    /**
     * Arguments run in tag order, 0 through 14, so the tenth argument, uiAtpTradeNum, lands at tag
     * 9.
     */
    public HAnalyData(float fOpen, float fHigh, float fLow, float fClose, float fAmount, long lVolume, double dSettlementPrice, long uiAtpVolume, double dAtpAmount, long uiAtpTradeNum, float fTurnoverRate, float fZTPrice, float fDTPrice, float fZhenfu, HDateTime sttDateTime) {
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fClose = fClose;
        this.fAmount = fAmount;
        this.lVolume = lVolume;
        this.dSettlementPrice = dSettlementPrice;
        this.uiAtpVolume = uiAtpVolume;
        this.dAtpAmount = dAtpAmount;
        this.uiAtpTradeNum = uiAtpTradeNum;
        this.fTurnoverRate = fTurnoverRate;
        this.fZTPrice = fZTPrice;
        this.fDTPrice = fDTPrice;
        this.fZhenfu = fZhenfu;
        this.sttDateTime = sttDateTime;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.fOpen = jceDecoder.readFloat(this.fOpen, 0, false);
        this.fHigh = jceDecoder.readFloat(this.fHigh, 1, false);
        this.fLow = jceDecoder.readFloat(this.fLow, 2, false);
        this.fClose = jceDecoder.readFloat(this.fClose, 3, false);
        this.fAmount = jceDecoder.readFloat(this.fAmount, 4, false);
        this.lVolume = jceDecoder.readLong(this.lVolume, 5, false);
        this.dSettlementPrice = jceDecoder.readDouble(this.dSettlementPrice, 6, false);
        this.uiAtpVolume = jceDecoder.readLong(this.uiAtpVolume, 7, false);
        this.dAtpAmount = jceDecoder.readDouble(this.dAtpAmount, 8, false);
        this.uiAtpTradeNum = jceDecoder.readLong(this.uiAtpTradeNum, 9, false);
        this.fTurnoverRate = jceDecoder.readFloat(this.fTurnoverRate, 10, false);
        this.fZTPrice = jceDecoder.readFloat(this.fZTPrice, 11, false);
        this.fDTPrice = jceDecoder.readFloat(this.fDTPrice, 12, false);
        this.fZhenfu = jceDecoder.readFloat(this.fZhenfu, 13, false);
        this.sttDateTime = jceDecoder.readStruct(cache_sttDateTime, 14, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeFloat(this.fOpen, 0);
        jceEncoder.writeFloat(this.fHigh, 1);
        jceEncoder.writeFloat(this.fLow, 2);
        jceEncoder.writeFloat(this.fClose, 3);
        jceEncoder.writeFloat(this.fAmount, 4);
        jceEncoder.writeLong(this.lVolume, 5);
        jceEncoder.writeDouble(this.dSettlementPrice, 6);
        jceEncoder.writeLong(this.uiAtpVolume, 7);
        jceEncoder.writeDouble(this.dAtpAmount, 8);
        jceEncoder.writeLong(this.uiAtpTradeNum, 9);
        jceEncoder.writeFloat(this.fTurnoverRate, 10);
        jceEncoder.writeFloat(this.fZTPrice, 11);
        jceEncoder.writeFloat(this.fDTPrice, 12);
        jceEncoder.writeFloat(this.fZhenfu, 13);
        // This is the only null check in writeTo: with sttDateTime null, the output stops at tag
        // 13 before endWrite.
        if (this.sttDateTime != null) {
            jceEncoder.writeStruct(this.sttDateTime, 14);
        }
        jceEncoder.endWrite();
    }
}
