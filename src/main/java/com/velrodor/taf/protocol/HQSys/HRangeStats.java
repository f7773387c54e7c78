/*
 * Holds seventeen fields, two strings, a short, floats, two ints and an HStockBlock array, and
 * converts them to and from JCE tags 0 to 16. readFrom walks the tags in order, decoding the
 * strings without a fallback and the array through a static one-element template. writeTo mirrors
 * that order, skipping the strings and the array when null but always writing the numeric fields.
 * The precision from endRead is stored and applied again before the next encode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRangeStats extends JceStruct {
    /**
     * Static template for the tag 16 array read; its only element is created in the static block
     * and the same object is passed by every instance.
     */
    static HStockBlock[] cache_vStockBlock = new HStockBlock[1];

    static {
        cache_vStockBlock[0] = new HStockBlock();
    }

    /**
     * sCode and sName start as "" but readFrom replaces them with readString's result, since the
     * string reads take no fallback value.
     */
    public String sCode = "";
    public String sName = "";
    public short shtSetcode = 0;
    public float fChg = 0.0f;
    public float fMainMoneyflow = 0.0f;
    public float fMainMoneyOutflow = 0.0f;
    public float fMainMoneyInflow = 0.0f;
    public float fAmount = 0.0f;
    public float fCirculationMarketValue = 0.0f;
    public float fTurnoverRate = 0.0f;
    /**
     * The two day counts are the only int fields; they sit at tags 10 and 11 and use readInt and
     * writeInt.
     */
    public int iInFlowDays = 0;
    public int iOutFlowDays = 0;
    public float fSuperOrder = 0.0f;
    public float fBigOrder = 0.0f;
    public float fMidOrder = 0.0f;
    public float fSmallOrder = 0.0f;
    /**
     * Null until set; while null, writeTo leaves tag 16 out.
     */
    public HStockBlock[] vStockBlock = null;

    public HRangeStats() {
    }

    /**
     * Takes every field in tag order; the array reference is stored as given.
     */
    public HRangeStats(String sCode, String sName, short shtSetcode, float fChg, float fMainMoneyflow, float fMainMoneyOutflow, float fMainMoneyInflow, float fAmount, float fCirculationMarketValue, float fTurnoverRate, int iInFlowDays, int iOutFlowDays, float fSuperOrder, float fBigOrder, float fMidOrder, float fSmallOrder, HStockBlock[] vStockBlock) {
        this.sCode = sCode;
        this.sName = sName;
        this.shtSetcode = shtSetcode;
        this.fChg = fChg;
        this.fMainMoneyflow = fMainMoneyflow;
        this.fMainMoneyOutflow = fMainMoneyOutflow;
        this.fMainMoneyInflow = fMainMoneyInflow;
        this.fAmount = fAmount;
        this.fCirculationMarketValue = fCirculationMarketValue;
        this.fTurnoverRate = fTurnoverRate;
        this.iInFlowDays = iInFlowDays;
        this.iOutFlowDays = iOutFlowDays;
        this.fSuperOrder = fSuperOrder;
        this.fBigOrder = fBigOrder;
        this.fMidOrder = fMidOrder;
        this.fSmallOrder = fSmallOrder;
        this.vStockBlock = vStockBlock;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Each tag here pairs with the same tag and type in writeTo, so a round trip fills each
        // field from its own encoded value.
        this.sCode = jceDecoder.readString(0, false);
        this.sName = jceDecoder.readString(1, false);
        this.shtSetcode = jceDecoder.readShort(this.shtSetcode, 2, false);
        this.fChg = jceDecoder.readFloat(this.fChg, 3, false);
        this.fMainMoneyflow = jceDecoder.readFloat(this.fMainMoneyflow, 4, false);
        this.fMainMoneyOutflow = jceDecoder.readFloat(this.fMainMoneyOutflow, 5, false);
        this.fMainMoneyInflow = jceDecoder.readFloat(this.fMainMoneyInflow, 6, false);
        this.fAmount = jceDecoder.readFloat(this.fAmount, 7, false);
        this.fCirculationMarketValue = jceDecoder.readFloat(this.fCirculationMarketValue, 8, false);
        this.fTurnoverRate = jceDecoder.readFloat(this.fTurnoverRate, 9, false);
        this.iInFlowDays = jceDecoder.readInt(this.iInFlowDays, 10, false);
        this.iOutFlowDays = jceDecoder.readInt(this.iOutFlowDays, 11, false);
        this.fSuperOrder = jceDecoder.readFloat(this.fSuperOrder, 12, false);
        this.fBigOrder = jceDecoder.readFloat(this.fBigOrder, 13, false);
        this.fMidOrder = jceDecoder.readFloat(this.fMidOrder, 14, false);
        this.fSmallOrder = jceDecoder.readFloat(this.fSmallOrder, 15, false);
        this.vStockBlock = jceDecoder.readArray(cache_vStockBlock, 16, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Applied before the first string write, from the value the last readFrom stored.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 0);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 1);
        }
        // From here through tag 15 the numeric fields are written unconditionally, so zero values
        // are still emitted.
        jceEncoder.writeShort(this.shtSetcode, 2);
        jceEncoder.writeFloat(this.fChg, 3);
        jceEncoder.writeFloat(this.fMainMoneyflow, 4);
        jceEncoder.writeFloat(this.fMainMoneyOutflow, 5);
        jceEncoder.writeFloat(this.fMainMoneyInflow, 6);
        jceEncoder.writeFloat(this.fAmount, 7);
        jceEncoder.writeFloat(this.fCirculationMarketValue, 8);
        jceEncoder.writeFloat(this.fTurnoverRate, 9);
        jceEncoder.writeInt(this.iInFlowDays, 10);
        jceEncoder.writeInt(this.iOutFlowDays, 11);
        jceEncoder.writeFloat(this.fSuperOrder, 12);
        jceEncoder.writeFloat(this.fBigOrder, 13);
        jceEncoder.writeFloat(this.fMidOrder, 14);
        jceEncoder.writeFloat(this.fSmallOrder, 15);
        // A null array omits tag 16, and readFrom reads that tag as optional.
        if (this.vStockBlock != null) {
            jceEncoder.writeArray(this.vStockBlock, 16);
        }
        jceEncoder.endWrite();
    }
}
