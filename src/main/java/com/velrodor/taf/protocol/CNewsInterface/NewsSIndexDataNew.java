/*
 * Describes one security entry: market, code, name, change rate, signal timing, selection reason,
 * limit-up type and link. These are serialized under tags 1 to 9. The numbering starts at 1 and no
 * tag 0 is read or written, so any peer that encodes this record must use the same tags. All
 * fields are optional on read. The strings are written only when non-null, while the short, the
 * double and the int are written every time.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票信息
 *   
 */
public final class NewsSIndexDataNew extends JceStruct {
    public short shtMarket = 0;  //市场
    public String sCode = "";    //证券代码
    public String sStockName = "";//证券名称
    public double dChangeRate = 0.0; //涨跌幅
    public String sSignalLastTime = ""; //信号持续时间
    public String sChoseReason = ""; //入选理由
    public String sChoseTime = "";//信号出现时间
    public int iLimitUpType = 0; //连续涨停类型 0是涨停；1是连板；2是断板；
    public String sUrl = "";  //股票跳转url

    public NewsSIndexDataNew() {
    }

    /**
     * Stores each argument as given, and null strings are later omitted from the encoding.
     */
    public NewsSIndexDataNew(short shtMarket, String sCode, String sStockName, double dChangeRate, String sSignalLastTime, String sChoseReason, String sChoseTime, int iLimitUpType, String sUrl) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sStockName = sStockName;
        this.dChangeRate = dChangeRate;
        this.sSignalLastTime = sSignalLastTime;
        this.sChoseReason = sChoseReason;
        this.sChoseTime = sChoseTime;
        this.iLimitUpType = iLimitUpType;
        this.sUrl = sUrl;
    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        // shtMarket is read at tag 1 with its current value passed in, which is 0 for a new
        // instance.
        this.shtMarket = _os.readShort(this.shtMarket, 1, false);
        this.sCode = _os.readString(2, false);
        this.sStockName = _os.readString(3, false);
        // dChangeRate is the only double in these records, and it is read at tag 4 alongside the
        // precision that endRead later returns.
        this.dChangeRate = _os.readDouble(this.dChangeRate, 4, false);
        this.sSignalLastTime = _os.readString(5, false);
        this.sChoseReason = _os.readString(6, false);
        this.sChoseTime = _os.readString(7, false);
        this.iLimitUpType = _os.readInt(this.iLimitUpType, 8, false);
        this.sUrl = _os.readString(9, false);

        _jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The recorded precision is set before anything is written, which matters here because tag
        // 4 carries a double.
        jceEncoder.setDoublePrecision(_jce_double_precision_);

        jceEncoder.writeShort(shtMarket, 1);
        if (null != this.sCode) {
            jceEncoder.writeString(sCode, 2);
        }
        if (null != this.sStockName) {
            jceEncoder.writeString(sStockName, 3);
        }
        jceEncoder.writeDouble(dChangeRate, 4);
        if (null != this.sSignalLastTime) {
            jceEncoder.writeString(sSignalLastTime, 5);
        }
        if (null != this.sChoseReason) {
            jceEncoder.writeString(sChoseReason, 6);
        }
        if (null != this.sChoseTime) {
            jceEncoder.writeString(sChoseTime, 7);
        }
        // iLimitUpType at tag 8 is written even when 0. The field comment gives 0 as an ordinary
        // value, so zero here does not mean absent.
        jceEncoder.writeInt(iLimitUpType, 8);
        if (null != this.sUrl) {
            jceEncoder.writeString(sUrl, 9);
        }

        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

};
