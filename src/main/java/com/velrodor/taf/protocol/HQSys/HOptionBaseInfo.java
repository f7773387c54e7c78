/*
 * Flat record of 24 fields at tags 0 through 23, mixing shorts, bytes, ints, a float, doubles and
 * strings. readFrom and writeTo list the fields in the same tag order. Each field's Java type must
 * match the typed codec call used for it, so changing a field's type means changing both calls.
 * Primitive fields always go into the output, while the five strings are written only when
 * non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptionBaseInfo extends JceStruct {
    /**
     * market at tag 0 and usUnderlyingMarket at tag 5 are shorts read with readShort, so only
     * values from -32768 to 32767 can be carried.
     */
    public short market = 0;
    public String sCode = "";
    public String sName = "";
    public String sUnderlyingCode = "";
    public String sUnerlyingName = "";
    public short usUnderlyingMarket = 0;
    /**
     * The byte fields at tags 6, 7 and 18 to 21 travel through readByte and writeByte and hold
     * values from -128 to 127.
     */
    public byte cCallOrPut = 0;
    public byte cOptionType = 0;
    public int iContractMutiplierUnit = 0;
    /**
     * dExercisePrice and the four doubles at tags 12 to 15 go through readDouble and writeDouble,
     * while fTickSize at tag 17 uses the float calls. writeTo passes the stored precision value to
     * the encoder before any of them are written.
     */
    public double dExercisePrice = 0.0;
    public int iEndDate = 0;
    public int iExerciseDate = 0;
    public double dPreClose = 0.0;
    public double dPreSettlPrice = 0.0;
    public double dUpLimit = 0.0;
    public double dDownLimit = 0.0;
    public int iRoundLot = 0;
    public float fTickSize = 0.0f;
    public byte cTradeFlag = 0;
    public byte cTradePhase = 0;
    public byte cExpireStatus = 0;
    public byte cChangeStatus = 0;
    public int iDaysLeft = 0;
    public String sContractType = "";

    public HOptionBaseInfo() {
    }

    /**
     * Argument order follows tag order 0 to 23. Swapping two arguments of the same type, for
     * example dUpLimit and dDownLimit, compiles silently and sends each value under the other's
     * tag.
     */
    public HOptionBaseInfo(short market, String sCode, String sName, String sUnderlyingCode, String sUnerlyingName, short usUnderlyingMarket, byte cCallOrPut, byte cOptionType, int iContractMutiplierUnit, double dExercisePrice, int iEndDate, int iExerciseDate, double dPreClose, double dPreSettlPrice, double dUpLimit, double dDownLimit, int iRoundLot, float fTickSize, byte cTradeFlag, byte cTradePhase, byte cExpireStatus, byte cChangeStatus, int iDaysLeft, String sContractType) {
        this.market = market;
        this.sCode = sCode;
        this.sName = sName;
        this.sUnderlyingCode = sUnderlyingCode;
        this.sUnerlyingName = sUnerlyingName;
        this.usUnderlyingMarket = usUnderlyingMarket;
        this.cCallOrPut = cCallOrPut;
        this.cOptionType = cOptionType;
        this.iContractMutiplierUnit = iContractMutiplierUnit;
        this.dExercisePrice = dExercisePrice;
        this.iEndDate = iEndDate;
        this.iExerciseDate = iExerciseDate;
        this.dPreClose = dPreClose;
        this.dPreSettlPrice = dPreSettlPrice;
        this.dUpLimit = dUpLimit;
        this.dDownLimit = dDownLimit;
        this.iRoundLot = iRoundLot;
        this.fTickSize = fTickSize;
        this.cTradeFlag = cTradeFlag;
        this.cTradePhase = cTradePhase;
        this.cExpireStatus = cExpireStatus;
        this.cChangeStatus = cChangeStatus;
        this.iDaysLeft = iDaysLeft;
        this.sContractType = sContractType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        // Every primitive read passes the field's current value as the fallback. Decoding into a
        // fresh instance leaves absent tags at 0, while decoding into a reused instance hands its
        // old values to the decoder. The string reads get no fallback and are always reassigned.
        jceDecoder.beginRead();
        this.market = jceDecoder.readShort(this.market, 0, false);
        this.sCode = jceDecoder.readString(1, false);
        this.sName = jceDecoder.readString(2, false);
        this.sUnderlyingCode = jceDecoder.readString(3, false);
        this.sUnerlyingName = jceDecoder.readString(4, false);
        this.usUnderlyingMarket = jceDecoder.readShort(this.usUnderlyingMarket, 5, false);
        this.cCallOrPut = jceDecoder.readByte(this.cCallOrPut, 6, false);
        this.cOptionType = jceDecoder.readByte(this.cOptionType, 7, false);
        this.iContractMutiplierUnit = jceDecoder.readInt(this.iContractMutiplierUnit, 8, false);
        this.dExercisePrice = jceDecoder.readDouble(this.dExercisePrice, 9, false);
        this.iEndDate = jceDecoder.readInt(this.iEndDate, 10, false);
        this.iExerciseDate = jceDecoder.readInt(this.iExerciseDate, 11, false);
        this.dPreClose = jceDecoder.readDouble(this.dPreClose, 12, false);
        this.dPreSettlPrice = jceDecoder.readDouble(this.dPreSettlPrice, 13, false);
        this.dUpLimit = jceDecoder.readDouble(this.dUpLimit, 14, false);
        this.dDownLimit = jceDecoder.readDouble(this.dDownLimit, 15, false);
        this.iRoundLot = jceDecoder.readInt(this.iRoundLot, 16, false);
        this.fTickSize = jceDecoder.readFloat(this.fTickSize, 17, false);
        this.cTradeFlag = jceDecoder.readByte(this.cTradeFlag, 18, false);
        this.cTradePhase = jceDecoder.readByte(this.cTradePhase, 19, false);
        this.cExpireStatus = jceDecoder.readByte(this.cExpireStatus, 20, false);
        this.cChangeStatus = jceDecoder.readByte(this.cChangeStatus, 21, false);
        this.iDaysLeft = jceDecoder.readInt(this.iDaysLeft, 22, false);
        // sContractType at tag 23 is the highest tag, so any further field needs a new tag, used
        // identically in readFrom and writeTo.
        this.sContractType = jceDecoder.readString(23, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.market, 0);
        // The string writes here and at tag 23 are each guarded, so a null string produces no
        // entry for its tag, whereas a primitive zero is always written.
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 2);
        }
        if (this.sUnderlyingCode != null) {
            jceEncoder.writeString(this.sUnderlyingCode, 3);
        }
        if (this.sUnerlyingName != null) {
            jceEncoder.writeString(this.sUnerlyingName, 4);
        }
        // The short, byte, int, double and float writes from tag 5 to tag 22 are unguarded. Every
        // one of these tags is present in each encoded record.
        jceEncoder.writeShort(this.usUnderlyingMarket, 5);
        jceEncoder.writeByte(this.cCallOrPut, 6);
        jceEncoder.writeByte(this.cOptionType, 7);
        jceEncoder.writeInt(this.iContractMutiplierUnit, 8);
        jceEncoder.writeDouble(this.dExercisePrice, 9);
        jceEncoder.writeInt(this.iEndDate, 10);
        jceEncoder.writeInt(this.iExerciseDate, 11);
        jceEncoder.writeDouble(this.dPreClose, 12);
        jceEncoder.writeDouble(this.dPreSettlPrice, 13);
        jceEncoder.writeDouble(this.dUpLimit, 14);
        jceEncoder.writeDouble(this.dDownLimit, 15);
        jceEncoder.writeInt(this.iRoundLot, 16);
        jceEncoder.writeFloat(this.fTickSize, 17);
        jceEncoder.writeByte(this.cTradeFlag, 18);
        jceEncoder.writeByte(this.cTradePhase, 19);
        jceEncoder.writeByte(this.cExpireStatus, 20);
        jceEncoder.writeByte(this.cChangeStatus, 21);
        jceEncoder.writeInt(this.iDaysLeft, 22);
        if (this.sContractType != null) {
            jceEncoder.writeString(this.sContractType, 23);
        }
        jceEncoder.endWrite();
    }
}
