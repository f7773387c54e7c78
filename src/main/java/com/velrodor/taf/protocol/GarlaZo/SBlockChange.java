/*
 * Describes one block movement event: the block's market and code, time and date, movement type,
 * rise and speed figures, name, leading stocks and display text. writeTo puts the fields under JCE
 * tags 1 to 15, starting at 1 rather than 0. readFrom reads the same tags in the same order, so a
 * tag changed on one side must change on the other. The leading stocks are nested SStocksInfo
 * structs, decoded through the shared one-element cache_vLeadStocks sample.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SBlockChange extends JceStruct {

    public short shtMarket = 0;
    public String sCode = "";
    // 输出时间（自然时间）
    public int iTime = 0;
    /// 板块异动类型
    public int eType = 0;
    /// 涨速
    public float fRiseSpeed = 0;
    /// 涨幅
    public float fRise = 0;
    /// 过去5分钟涨幅
    public float fPre5MinRise = 0;
    /// 过去30分钟涨幅
    public float fPre30MinRise = 0;
    /// 过去30分钟涨速
    public float fRiseSpeed30 = 0;
    /// 板块名称
    public String sName = "";
    /// 板块领涨个股
    public SStocksInfo vLeadStocks[] = null;
    //板块类型
    public int iBlockType = 0;
    //日期 YYYYMMDD
    public int iDate = 0;
    public long lTimestamp = 0;
    //文案
    public String sCopywriting = "";

    public SBlockChange() {

    }

    /**
     * Keeps the caller's vLeadStocks array itself rather than a copy, so later edits to it change
     * what writeTo sends.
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

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Numbering begins at tag 1 here, and readFrom uses tag 1 for shtMarket as well; shifting
        // either side misaligns every field that follows.
        _os.writeShort(shtMarket, 1);
        if (!(null == sCode)) {
            _os.writeString(sCode, 2);
        }
        _os.writeInt(iTime, 3);
        _os.writeInt(eType, 4);
        // All five rise and speed figures go out as 32-bit floats under tags 5 to 9, and readFrom
        // reads them back with readFloat under the same tags.
        _os.writeFloat(fRiseSpeed, 5);
        _os.writeFloat(fRise, 6);
        _os.writeFloat(fPre5MinRise, 7);
        _os.writeFloat(fPre30MinRise, 8);
        _os.writeFloat(fRiseSpeed30, 9);
        if (!(null == sName)) {
            _os.writeString(sName, 10);
        }
        // A null vLeadStocks omits tag 11, but an empty array is still written, so null and empty
        // differ on the wire.
        if (!(null == vLeadStocks)) {
            _os.writeArray(vLeadStocks, 11);
        }
        _os.writeInt(iBlockType, 12);
        _os.writeInt(iDate, 13);
        _os.writeLong(lTimestamp, 14);
        if (!(null == sCopywriting)) {
            _os.writeString(sCopywriting, 15);
        }
        _os.endWrite();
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
        // The single default element in cache_vLeadStocks gives the decoder the SStocksInfo
        // element type for tag 11.
        this.vLeadStocks = _is.readArray(cache_vLeadStocks, 11, false);
        this.iBlockType = _is.readInt(this.iBlockType, 12, false);
        this.iDate = _is.readInt(this.iDate, 13, false);
        this.lTimestamp = _is.readLong(this.lTimestamp, 14, false);
        this.sCopywriting = _is.readString(15, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    static int cache_eType = 0;
    static SStocksInfo[] cache_vLeadStocks = new SStocksInfo[1];

    static {
        // Filled once at class initialisation, so the sample array's element is never null when
        // readFrom passes it to readArray.
        cache_vLeadStocks[0] = new SStocksInfo();
    }


}
