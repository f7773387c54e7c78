/*
 * Describes one change record under optional tags 1 to 15. It holds a market, a code, a time, a
 * type code, five float rise figures, a name, an SStocksInfo array, a block type, a date, a
 * timestamp and a text field. On write, the four reference fields sCode, sName, vLeadStocks and
 * sCopywriting are skipped when null, while every primitive is always written. A default instance
 * therefore omits only tag 11, since vLeadStocks starts null and the strings start empty.
 * Instances are the array elements of SPushBlockChangeData and the map values of
 * SPushBlockChangeDataNew.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.protocol.GarlaZo.SStocksInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SBlockChange extends JceStruct {
    static int cache_eType;
    /**
     * This one-element array's only entry serves as the element prototype for readArray at tag 11.
     * The static block fills it before any instance can be read.
     */
    static SStocksInfo[] cache_vLeadStocks;
    public float fPre30MinRise;
    public float fPre5MinRise;
    public float fRise;
    public float fRiseSpeed;
    public float fRiseSpeed30;
    /**
     * Field initializers run before either constructor body, so both constructors start from these
     * defaults.
     */
    public int eType = 0;
    public SStocksInfo[] vLeadStocks = null;
    public int iBlockType = 0;
    public int iDate = 0;
    public short shtMarket = 0;
    public String sCode = "";
    public int iTime = 0;
    public String sName = "";
    public long lTimestamp = 0;
    public String sCopywriting = "";

    static {
        SStocksInfo[] leadStocks = {new SStocksInfo()};
        cache_vLeadStocks = leadStocks;
    }

    /**
     * Only the five floats, which have no initializer, are set here, so vLeadStocks stays null and
     * the strings stay empty.
     */
    public SBlockChange() {
        this.fRiseSpeed = 0.0f;
        this.fRise = 0.0f;
        this.fPre5MinRise = 0.0f;
        this.fPre30MinRise = 0.0f;
        this.fRiseSpeed30 = 0.0f;
    }

    /**
     * Parameters follow tag order 1 to 15 rather than field declaration order. The array argument
     * is stored by reference, not copied.
     */
    public SBlockChange(short shtMarket, String sCode, int iTime, int eType, float fRiseSpeed, float fRise, float fPre5MinRise, float fPre30MinRise, float fRiseSpeed30, String sName, SStocksInfo[] vLeadStocks, int iBlockType, int iDate, long lTimestamp, String sCopywriting) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iTime = iTime;
        this.eType = eType;
        this.fRiseSpeed = fRiseSpeed;
        this.fRise = fRise;
        this.fPre5MinRise = fPre5MinRise;
        this.fPre30MinRise = fPre30MinRise;
        this.fRiseSpeed30 = fRiseSpeed30;
        this.sName = sName;
        this.vLeadStocks = vLeadStocks;
        this.iBlockType = iBlockType;
        this.iDate = iDate;
        this.lTimestamp = lTimestamp;
        this.sCopywriting = sCopywriting;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 1, false);
        // readString takes only the tag and the required flag, so its result replaces the initial
        // empty string outright.
        this.sCode = jceDecoder.readString(2, false);
        this.iTime = jceDecoder.readInt(this.iTime, 3, false);
        this.eType = jceDecoder.readInt(this.eType, 4, false);
        this.fRiseSpeed = jceDecoder.readFloat(this.fRiseSpeed, 5, false);
        this.fRise = jceDecoder.readFloat(this.fRise, 6, false);
        this.fPre5MinRise = jceDecoder.readFloat(this.fPre5MinRise, 7, false);
        this.fPre30MinRise = jceDecoder.readFloat(this.fPre30MinRise, 8, false);
        this.fRiseSpeed30 = jceDecoder.readFloat(this.fRiseSpeed30, 9, false);
        this.sName = jceDecoder.readString(10, false);
        // The static prototype array is passed instead of the current vLeadStocks, so the element
        // type is known even when this field is null.
        this.vLeadStocks = jceDecoder.readArray(cache_vLeadStocks, 11, false);
        this.iBlockType = jceDecoder.readInt(this.iBlockType, 12, false);
        this.iDate = jceDecoder.readInt(this.iDate, 13, false);
        this.lTimestamp = jceDecoder.readLong(this.lTimestamp, 14, false);
        this.sCopywriting = jceDecoder.readString(15, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtMarket, 1);
        String sCode = this.sCode;
        if (sCode != null) {
            jceEncoder.writeString(sCode, 2);
        }
        jceEncoder.writeInt(this.iTime, 3);
        jceEncoder.writeInt(this.eType, 4);
        jceEncoder.writeFloat(this.fRiseSpeed, 5);
        jceEncoder.writeFloat(this.fRise, 6);
        jceEncoder.writeFloat(this.fPre5MinRise, 7);
        jceEncoder.writeFloat(this.fPre30MinRise, 8);
        jceEncoder.writeFloat(this.fRiseSpeed30, 9);
        String sName = this.sName;
        if (sName != null) {
            jceEncoder.writeString(sName, 10);
        }
        // A null array leaves tag 11 out of the output, while an empty but non-null array is still
        // passed to writeArray.
        SStocksInfo[] vLeadStocks = this.vLeadStocks;
        if (vLeadStocks != null) {
            jceEncoder.writeArray(vLeadStocks, 11);
        }
        jceEncoder.writeInt(this.iBlockType, 12);
        jceEncoder.writeInt(this.iDate, 13);
        jceEncoder.writeLong(this.lTimestamp, 14);
        String sCopywriting = this.sCopywriting;
        if (sCopywriting != null) {
            jceEncoder.writeString(sCopywriting, 15);
        }
        jceEncoder.endWrite();
    }
}
