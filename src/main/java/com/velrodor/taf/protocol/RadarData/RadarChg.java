/*
 * Holds one radar change record for a stock and converts it to and from the Jce binary form.
 * writeTo applies the stored double precision and then emits all nine fields under tags 1 to 9.
 * readFrom reads them back under the same tags between beginRead and endRead. It keeps the
 * precision that endRead returns, so a decoded record is encoded again with that precision.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 异动
 */
public final class RadarChg extends JceStruct {
    static int cache_eChgFlag;
    static int cache_eStarsLevel;
    static int cache_eType;
    /**
     * 股票ID
     */
    public int iStockID = 0;
    /**
     * 时间
     */
    public int iTime = 0;
    /**
     * 异动类型
     */
    public int eType = 0;
    /**
     * 星级
     */
    public int eStarsLevel = 0;
    /**
     * 流入量
     */
    public long lStrengthBuy = 0L;
    /**
     * 流出量
     */
    public long lStrengthSell = 0L;
    /**
     * 涨跌标记
     */
    public int eChgFlag = 0;
    /**
     * 当前价
     */
    public double dNowPrice = 0.0;
    /**
     * 前一价格
     */
    public double dPrevPrice = 0.0;

    public RadarChg() {
    }

    public RadarChg(int _iStockID, int _iTime, int _eType, int _eStarsLevel, long _lStrengthBuy, long _lStrengthSell, int _eChgFlag, double _dNowPrice,
                    double _dPrevPrice) {
        this.iStockID = _iStockID;
        this.iTime = _iTime;
        this.eType = _eType;
        this.eStarsLevel = _eStarsLevel;
        this.lStrengthBuy = _lStrengthBuy;
        this.lStrengthSell = _lStrengthSell;
        this.eChgFlag = _eChgFlag;
        this.dNowPrice = _dNowPrice;
        this.dPrevPrice = _dPrevPrice;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Each read passes the field's current value, its tag and false. The tags mirror writeTo
        // exactly, so moving a field to another tag means changing both methods together.
        this.iStockID = _is.readInt(this.iStockID, 1, false);
        this.iTime = _is.readInt(this.iTime, 2, false);
        this.eType = _is.readInt(this.eType, 3, false);
        this.eStarsLevel = _is.readInt(this.eStarsLevel, 4, false);
        this.lStrengthBuy = _is.readLong(this.lStrengthBuy, 5, false);
        this.lStrengthSell = _is.readLong(this.lStrengthSell, 6, false);
        this.eChgFlag = _is.readInt(this.eChgFlag, 7, false);
        this.dNowPrice = _is.readDouble(this.dNowPrice, 8, false);
        this.dPrevPrice = _is.readDouble(this.dPrevPrice, 9, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Set before the first write, ahead of the two doubles at tags 8 and 9.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iStockID, 1);
        _os.writeInt(this.iTime, 2);
        _os.writeInt(this.eType, 3);
        _os.writeInt(this.eStarsLevel, 4);
        // The two long amounts use writeLong while the other integers use writeInt, and readFrom
        // must keep the matching readLong calls at tags 5 and 6.
        _os.writeLong(this.lStrengthBuy, 5);
        _os.writeLong(this.lStrengthSell, 6);
        _os.writeInt(this.eChgFlag, 7);
        _os.writeDouble(this.dNowPrice, 8);
        _os.writeDouble(this.dPrevPrice, 9);
        _os.endWrite();
    }
}
