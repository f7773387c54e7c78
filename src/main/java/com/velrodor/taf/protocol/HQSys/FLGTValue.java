/*
 * Holds one record made of a StockInfo plus holding and change figures, and converts it to and
 * from JCE. readFrom fills the fields from tags 1 through 24 in ascending order, and writeTo emits
 * them under the same tags. The two reference fields, the stock at tag 1 and the int array at tag
 * 21, are written only when non-null, while every float and int is always written. Static
 * templates guide the decoding of those two references. The precision flag saved from endRead is
 * handed back to the encoder at the start of writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FLGTValue extends JceStruct {
    /**
     * A shared template instance passed to readStruct for tag 1; because it is static, one object
     * serves every FLGTValue.
     */
    static StockInfo cache_stk = new StockInfo();
    /**
     * A one-element int array, filled with 0 in the static block and handed to readIntArray for
     * tag 21.
     */
    static int[] cache_vecMktType;
    public StockInfo stk;
    public int[] vecMktType;
    /**
     * These fields have no initializer and those below are set to 0.0f, which Java gives them
     * anyway, so every numeric field starts at zero either way.
     */
    public float f20AddHoldAmout;
    public float f20AddHoldRatio;
    public float f20ChgRatio;
    public float f5AddHoldAmout;
    public float f5AddHoldRatio;
    public float f5ChgRatio;
    public float f60AddHoldAmout;
    public float f60AddHoldRatio;
    public float f60ChgRatio;
    public int iContAddHoldDays;
    public int iDate;
    public float fHoldVal = 0.0f;
    public float fHoldPCT = 0.0f;
    public float fPreAddHoldAmout = 0.0f;
    public float fPreAddHoldRatio = 0.0f;
    public float fPreChgRatio = 0.0f;
    public float fPreDayNetAddVol = 0.0f;
    public float fHoldPCTTot = 0.0f;
    public float fHoldVolume = 0.0f;
    public float fT3NetBuyAmout = 0.0f;
    public float fT3NetBuyVol = 0.0f;
    public float fT3AddHoldRatio = 0.0f;

    static {
        int[] mktTypes = new int[1];
        cache_vecMktType = mktTypes;
        mktTypes[0] = 0;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // readStruct receives the static template, not this.stk, so any earlier stk on this object
        // plays no part in the read; the result replaces the field.
        this.stk = jceDecoder.readStruct(cache_stk, 1, false);
        this.iDate = jceDecoder.readInt(this.iDate, 2, false);
        this.fHoldVal = jceDecoder.readFloat(this.fHoldVal, 3, false);
        this.fHoldPCT = jceDecoder.readFloat(this.fHoldPCT, 4, false);
        this.fPreAddHoldAmout = jceDecoder.readFloat(this.fPreAddHoldAmout, 5, false);
        this.fPreAddHoldRatio = jceDecoder.readFloat(this.fPreAddHoldRatio, 6, false);
        this.fPreChgRatio = jceDecoder.readFloat(this.fPreChgRatio, 7, false);
        // Tags 8 to 16 run in three-field groups for the 5, 20 and 60 prefixes: amount, then
        // ratio, then change ratio. This matches the Pre group at tags 5 to 7.
        this.f5AddHoldAmout = jceDecoder.readFloat(this.f5AddHoldAmout, 8, false);
        this.f5AddHoldRatio = jceDecoder.readFloat(this.f5AddHoldRatio, 9, false);
        this.f5ChgRatio = jceDecoder.readFloat(this.f5ChgRatio, 10, false);
        this.f20AddHoldAmout = jceDecoder.readFloat(this.f20AddHoldAmout, 11, false);
        this.f20AddHoldRatio = jceDecoder.readFloat(this.f20AddHoldRatio, 12, false);
        this.f20ChgRatio = jceDecoder.readFloat(this.f20ChgRatio, 13, false);
        this.f60AddHoldAmout = jceDecoder.readFloat(this.f60AddHoldAmout, 14, false);
        this.f60AddHoldRatio = jceDecoder.readFloat(this.f60AddHoldRatio, 15, false);
        this.f60ChgRatio = jceDecoder.readFloat(this.f60ChgRatio, 16, false);
        this.iContAddHoldDays = jceDecoder.readInt(this.iContAddHoldDays, 17, false);
        this.fPreDayNetAddVol = jceDecoder.readFloat(this.fPreDayNetAddVol, 18, false);
        this.fHoldPCTTot = jceDecoder.readFloat(this.fHoldPCTTot, 19, false);
        this.fHoldVolume = jceDecoder.readFloat(this.fHoldVolume, 20, false);
        // The only array read sits at tag 21, between fHoldVolume and the T3 fields at tags 22 to
        // 24; writeTo keeps the same slot.
        this.vecMktType = jceDecoder.readIntArray(cache_vecMktType, 21, false);
        this.fT3NetBuyAmout = jceDecoder.readFloat(this.fT3NetBuyAmout, 22, false);
        this.fT3NetBuyVol = jceDecoder.readFloat(this.fT3NetBuyVol, 23, false);
        this.fT3AddHoldRatio = jceDecoder.readFloat(this.fT3AddHoldRatio, 24, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A new FLGTValue leaves stk and vecMktType null, so writing it straight away emits tags 2
        // to 20 and 22 to 24, but neither tag 1 nor tag 21.
        StockInfo stockInfo = this.stk;
        if (stockInfo != null) {
            jceEncoder.writeStruct(stockInfo, 1);
        }
        jceEncoder.writeInt(this.iDate, 2);
        jceEncoder.writeFloat(this.fHoldVal, 3);
        jceEncoder.writeFloat(this.fHoldPCT, 4);
        jceEncoder.writeFloat(this.fPreAddHoldAmout, 5);
        jceEncoder.writeFloat(this.fPreAddHoldRatio, 6);
        jceEncoder.writeFloat(this.fPreChgRatio, 7);
        jceEncoder.writeFloat(this.f5AddHoldAmout, 8);
        jceEncoder.writeFloat(this.f5AddHoldRatio, 9);
        jceEncoder.writeFloat(this.f5ChgRatio, 10);
        jceEncoder.writeFloat(this.f20AddHoldAmout, 11);
        jceEncoder.writeFloat(this.f20AddHoldRatio, 12);
        jceEncoder.writeFloat(this.f20ChgRatio, 13);
        jceEncoder.writeFloat(this.f60AddHoldAmout, 14);
        jceEncoder.writeFloat(this.f60AddHoldRatio, 15);
        jceEncoder.writeFloat(this.f60ChgRatio, 16);
        jceEncoder.writeInt(this.iContAddHoldDays, 17);
        jceEncoder.writeFloat(this.fPreDayNetAddVol, 18);
        jceEncoder.writeFloat(this.fHoldPCTTot, 19);
        jceEncoder.writeFloat(this.fHoldVolume, 20);
        int[] mktTypes = this.vecMktType;
        if (mktTypes != null) {
            jceEncoder.writeIntArray(mktTypes, 21);
        }
        jceEncoder.writeFloat(this.fT3NetBuyAmout, 22);
        jceEncoder.writeFloat(this.fT3NetBuyVol, 23);
        jceEncoder.writeFloat(this.fT3AddHoldRatio, 24);
        jceEncoder.endWrite();
    }

    /**
     * Leaves stk and vecMktType null and all numbers at zero; set both before writeTo if tags 1
     * and 21 must appear.
     */
    public FLGTValue() {
    }

    /**
     * Parameters follow tag order 1 to 24, not declaration order. The StockInfo and the array are
     * stored by reference, so later changes the caller makes to them show up in the next writeTo.
     */
    public FLGTValue(StockInfo stk, int iDate, float fHoldVal, float fHoldPCT, float fPreAddHoldAmout, float fPreAddHoldRatio, float fPreChgRatio, float f5AddHoldAmout, float f5AddHoldRatio, float f5ChgRatio, float f20AddHoldAmout, float f20AddHoldRatio, float f20ChgRatio, float f60AddHoldAmout, float f60AddHoldRatio, float f60ChgRatio, int iContAddHoldDays, float fPreDayNetAddVol, float fHoldPCTTot, float fHoldVolume, int[] vecMktType, float fT3NetBuyAmout, float fT3NetBuyVol, float fT3AddHoldRatio) {
        this.stk = stk;
        this.iDate = iDate;
        this.fHoldVal = fHoldVal;
        this.fHoldPCT = fHoldPCT;
        this.fPreAddHoldAmout = fPreAddHoldAmout;
        this.fPreAddHoldRatio = fPreAddHoldRatio;
        this.fPreChgRatio = fPreChgRatio;
        this.f5AddHoldAmout = f5AddHoldAmout;
        this.f5AddHoldRatio = f5AddHoldRatio;
        this.f5ChgRatio = f5ChgRatio;
        this.f20AddHoldAmout = f20AddHoldAmout;
        this.f20AddHoldRatio = f20AddHoldRatio;
        this.f20ChgRatio = f20ChgRatio;
        this.f60AddHoldAmout = f60AddHoldAmout;
        this.f60AddHoldRatio = f60AddHoldRatio;
        this.f60ChgRatio = f60ChgRatio;
        this.iContAddHoldDays = iContAddHoldDays;
        this.fPreDayNetAddVol = fPreDayNetAddVol;
        this.fHoldPCTTot = fHoldPCTTot;
        this.fHoldVolume = fHoldVolume;
        this.vecMktType = vecMktType;
        this.fT3NetBuyAmout = fT3NetBuyAmout;
        this.fT3NetBuyVol = fT3NetBuyVol;
        this.fT3AddHoldRatio = fT3AddHoldRatio;
    }
}
