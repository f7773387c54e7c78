/*
 * Flat record of thirteen values at JCE tags 0 to 12: five ints, a short, two strings, two floats,
 * one more int and two doubles. Nothing nests, so no prototypes are kept. writeTo follows strict
 * tag order and omits only a null sHeadCode or sHeadName. readFrom walks the same order and
 * finishes by saving the precision flag that the next writeTo hands to the encoder.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockBlockHq extends JceStruct {
    public int iStockNum = 0;
    public int iUpNum = 0;
    public int iDownNum = 0;
    public int iEqualNum = 0;
    public int iZTNum = 0;
    /**
     * Despite its s prefix this field is a short, read with readShort and written with writeShort
     * at tag 5; handling it as a string would break tag 5 on both sides.
     */
    public short sHeadMarket = 0;
    public String sHeadCode = "";
    public String sHeadName = "";
    /**
     * fHeadNow and fHeadClose are floats and keep only about seven significant decimal digits:
     * 12345.678 fits, but 123456.789 comes back as 123456.79.
     */
    public float fHeadNow = 0.0f;
    public float fHeadClose = 0.0f;
    public int iUpNDay = 0;
    /**
     * The two market values are doubles at tags 11 and 12, the highest tags in this record. Both
     * methods list them last, and any field added later needs a matching tag in both readFrom and
     * writeTo.
     */
    public double dCirculationMarketValue = 0.0;
    public double dTotalMarketValue = 0.0;

    public HStockBlockHq() {
    }

    public HStockBlockHq(int iStockNum, int iUpNum, int iDownNum, int iEqualNum, int iZTNum, short sHeadMarket, String sHeadCode, String sHeadName, float fHeadNow, float fHeadClose, int iUpNDay, double dCirculationMarketValue, double dTotalMarketValue) {
        this.iStockNum = iStockNum;
        this.iUpNum = iUpNum;
        this.iDownNum = iDownNum;
        this.iEqualNum = iEqualNum;
        this.iZTNum = iZTNum;
        this.sHeadMarket = sHeadMarket;
        this.sHeadCode = sHeadCode;
        this.sHeadName = sHeadName;
        this.fHeadNow = fHeadNow;
        this.fHeadClose = fHeadClose;
        this.iUpNDay = iUpNDay;
        this.dCirculationMarketValue = dCirculationMarketValue;
        this.dTotalMarketValue = dTotalMarketValue;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iStockNum = jceDecoder.readInt(this.iStockNum, 0, false);
        this.iUpNum = jceDecoder.readInt(this.iUpNum, 1, false);
        this.iDownNum = jceDecoder.readInt(this.iDownNum, 2, false);
        this.iEqualNum = jceDecoder.readInt(this.iEqualNum, 3, false);
        this.iZTNum = jceDecoder.readInt(this.iZTNum, 4, false);
        this.sHeadMarket = jceDecoder.readShort(this.sHeadMarket, 5, false);
        this.sHeadCode = jceDecoder.readString(6, false);
        this.sHeadName = jceDecoder.readString(7, false);
        this.fHeadNow = jceDecoder.readFloat(this.fHeadNow, 8, false);
        this.fHeadClose = jceDecoder.readFloat(this.fHeadClose, 9, false);
        this.iUpNDay = jceDecoder.readInt(this.iUpNDay, 10, false);
        this.dCirculationMarketValue = jceDecoder.readDouble(this.dCirculationMarketValue, 11, false);
        this.dTotalMarketValue = jceDecoder.readDouble(this.dTotalMarketValue, 12, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Counts are written even when they are zero, so a record with iStockNum 0 still carries
        // tag 0.
        jceEncoder.writeInt(this.iStockNum, 0);
        jceEncoder.writeInt(this.iUpNum, 1);
        jceEncoder.writeInt(this.iDownNum, 2);
        jceEncoder.writeInt(this.iEqualNum, 3);
        jceEncoder.writeInt(this.iZTNum, 4);
        jceEncoder.writeShort(this.sHeadMarket, 5);
        if (this.sHeadCode != null) {
            jceEncoder.writeString(this.sHeadCode, 6);
        }
        if (this.sHeadName != null) {
            jceEncoder.writeString(this.sHeadName, 7);
        }
        jceEncoder.writeFloat(this.fHeadNow, 8);
        jceEncoder.writeFloat(this.fHeadClose, 9);
        jceEncoder.writeInt(this.iUpNDay, 10);
        jceEncoder.writeDouble(this.dCirculationMarketValue, 11);
        jceEncoder.writeDouble(this.dTotalMarketValue, 12);
        jceEncoder.endWrite();
    }
}
