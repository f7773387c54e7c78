/*
 * Carries one record keyed by shtMarket and sCode, encoded and decoded under tags 1 to 15. It
 * holds a time, an int eType, five float rise values, a name, an array of SStocksInfo, a block
 * type, a date, a long timestamp and a text field. readFrom and writeTo share the same ascending
 * tag list, so a field added to one must get the same tag in the other. Strings and the array are
 * written only when non-null, while every primitive is always written. The array is decoded
 * against a one-element template built once in the static block.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SBlockChange extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public int iTime = 0;
    static int cache_eType;
    public int eType = 0;
    public float fRiseSpeed = 0.0f;
    public float fRise = 0.0f;
    public float fPre5MinRise = 0.0f;
    public float fPre30MinRise = 0.0f;
    public float fRiseSpeed30 = 0.0f;
    public String sName = "";
    /**
     * The template array is static and shared by all instances. readArray receives it in place of
     * the current vLeadStocks.
     */
    static SStocksInfo[] cache_vLeadStocks;
    public SStocksInfo[] vLeadStocks = null;
    public int iBlockType = 0;
    public int iDate = 0;
    public long lTimestamp = 0L;
    public String sCopywriting = "";

    public SBlockChange() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.shtMarket = _is.readShort(this.shtMarket, 1, false);
        this.sCode = _is.readString(2, false);
        this.iTime = _is.readInt(this.iTime, 3, false);
        this.eType = _is.readInt(this.eType, 4, false);
        this.fRiseSpeed = _is.readFloat(this.fRiseSpeed, 5, false);
        this.fRise = _is.readFloat(this.fRise, 6, false);
        this.fPre5MinRise = _is.readFloat(this.fPre5MinRise, 7, false);
        this.fPre30MinRise = _is.readFloat(this.fPre30MinRise, 8, false);
        this.fRiseSpeed30 = _is.readFloat(this.fRiseSpeed30, 9, false);
        this.sName = _is.readString(10, false);
        // Whatever readArray returns replaces vLeadStocks outright, so an array set before
        // readFrom is not merged with the decoded entries.
        this.vLeadStocks = (_is.readArray(cache_vLeadStocks, 11, false));
        this.iBlockType = _is.readInt(this.iBlockType, 12, false);
        this.iDate = _is.readInt(this.iDate, 13, false);
        this.lTimestamp = _is.readLong(this.lTimestamp, 14, false);
        this.sCopywriting = _is.readString(15, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // setDoublePrecision comes first even though this struct writes no doubles. The stored
        // value is still carried through from the last decode.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeShort(this.shtMarket, 1);
        if (this.sCode != null) {
            _os.writeString(this.sCode, 2);
        }

        _os.writeInt(this.iTime, 3);
        _os.writeInt(this.eType, 4);
        _os.writeFloat(this.fRiseSpeed, 5);
        _os.writeFloat(this.fRise, 6);
        _os.writeFloat(this.fPre5MinRise, 7);
        _os.writeFloat(this.fPre30MinRise, 8);
        _os.writeFloat(this.fRiseSpeed30, 9);
        if (this.sName != null) {
            _os.writeString(this.sName, 10);
        }

        // A null vLeadStocks, the default, leaves tag 11 out. An empty array is not null, so it
        // still goes through writeArray.
        if (this.vLeadStocks != null) {
            _os.writeArray(this.vLeadStocks, 11);
        }

        _os.writeInt(this.iBlockType, 12);
        _os.writeInt(this.iDate, 13);
        _os.writeLong(this.lTimestamp, 14);
        if (this.sCopywriting != null) {
            _os.writeString(this.sCopywriting, 15);
        }

        _os.endWrite();
    }

    static {
        // one-element template array used as the element prototype when decoding
        cache_vLeadStocks = new SStocksInfo[1];
        SStocksInfo info = new SStocksInfo();
        cache_vLeadStocks[0] = info;
    }

    /**
     * Keeps the array argument by reference, so later changes to its elements show up in the next
     * writeTo.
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

}
