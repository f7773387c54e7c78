/*
 * Carries one bar of price data (time, open, high, low, close, volume, amount, turnover rate and
 * previous close) and encodes it with JCE tags. Tags run from 1 to 7 and then jump to 10 and 11,
 * leaving 0, 8 and 9 unused here, and readFrom and writeTo must keep matching numbers. Only
 * stDateTime can be left out of the output, when it is null; every number is always written. The
 * precision returned by endRead is stored and applied again on the next writeTo.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.protocol.IC.DateTime;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * <p/>
 * 行情数据
 */
public final class HqData extends JceStruct {
    /**
     * A single sample instance shared by all HqData objects and passed to readStruct as the
     * template for tag 1.
     */
    static DateTime cache_stDateTime = new DateTime();
    /**
     * 时间(日期+时间)
     */
    public DateTime stDateTime;
    /**
     * 开盘价
     */
    public double fOpen;
    /**
     * 最高价
     */
    public double fHigh;
    /**
     * 最低价
     */
    public double fLow;
    /**
     * 收盘价
     */
    public double fClose;
    /**
     * 成交量
     */
    public long lVolume;
    /**
     * 成交额
     */
    public double fAmount;
    /**
     * 换手率
     */
    public float fTurnoverate;
    /**
     * 昨收盘价
     */
    public double fPreClose;

    public HqData() {
        // stDateTime starts null, so a new object writes no tag 1 until a DateTime is assigned.
        this.stDateTime = null;
        this.fOpen = 0;

        this.fHigh = 0;

        this.fLow = 0;

        this.fClose = 0;

        this.lVolume = 0;

        this.fAmount = 0;

        this.fTurnoverate = 0;

        this.fPreClose = 0;
    }

    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        // Unlike the numeric reads, this passes the shared cache object rather than the current
        // stDateTime.
        stDateTime = _os.readStruct(cache_stDateTime, 1, false);
        this.fOpen = _os.readDouble(this.fOpen, 2, false);
        this.fHigh = _os.readDouble(this.fHigh, 3, false);
        this.fLow = _os.readDouble(this.fLow, 4, false);
        this.fClose = _os.readDouble(this.fClose, 5, false);
        this.lVolume = _os.readLong(this.lVolume, 6, false);
        this.fAmount = _os.readDouble(this.fAmount, 7, false);
        // The float turnover rate sits at tag 10, and fPreClose sits at 11, after the gap at 8 and
        // 9.
        this.fTurnoverate = _os.readFloat(this.fTurnoverate, 10, false);
        this.fPreClose = _os.readDouble(this.fPreClose, 11, false);
        _jce_double_precision_ = _os.endRead();

    }
 
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        
        if (null != stDateTime) {
            _os.writeStruct(stDateTime, 1);
        }
        _os.writeDouble(this.fOpen, 2);
        _os.writeDouble(this.fHigh, 3);
        _os.writeDouble(this.fLow, 4);
        _os.writeDouble(this.fClose, 5);
        _os.writeLong(this.lVolume, 6);
        _os.writeDouble(this.fAmount, 7);
        _os.writeFloat(this.fTurnoverate, 10);
        _os.writeDouble(this.fPreClose, 11);
        _os.endWrite();
    }

    public void display(StringBuilder _os, int _level) { 

    }

    /**
     * Stores the DateTime reference as given, without copying it.
     */
    public HqData(DateTime stDateTime, double fOpen, double fHigh, double fLow, double fClose, long lVolume, double fAmount, float fTurnoverate, double fPreClose) {
        this.stDateTime = stDateTime;

        this.fOpen = fOpen;

        this.fHigh = fHigh;

        this.fLow = fLow;

        this.fClose = fClose;

        this.lVolume = lVolume;

        this.fAmount = fAmount;

        this.fTurnoverate = fTurnoverate;

        this.fPreClose = fPreClose;
    }
}
