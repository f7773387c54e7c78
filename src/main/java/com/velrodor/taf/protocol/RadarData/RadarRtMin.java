/*
 * Holds one real-time radar minute for a stock and round-trips it through the Jce encoder under
 * tags 1 to 5. When the record is written again, writeTo restores the double precision captured by
 * readFrom.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 动态雷达图的分钟数据
 */
public final class RadarRtMin extends JceStruct {
    /**
     * 股票ID
     */
    public long uiStockID = 0L;
    /**
     * 时间
     */
    public int iTime = 0;
    /**
     * 实时强弱
     */
    public double dblRtStrength = 0.0;
    /**
     * 流入量
     */
    public long lRtStrengthBuy = 0L;
    /**
     * 流出量
     */
    public long lRtStrengthSell = 0L;

    public RadarRtMin() {
    }

    public RadarRtMin(long _uiStockID, int _iTime, double _dblRtStrength, long _lRtStrengthBuy, long _lRtStrengthSell) {
        this.uiStockID = _uiStockID;
        this.iTime = _iTime;
        this.dblRtStrength = _dblRtStrength;
        this.lRtStrengthBuy = _lRtStrengthBuy;
        this.lRtStrengthSell = _lRtStrengthSell;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // The stock id is a long read with readLong at tag 1, unlike the int iStockID in RadarQt
        // and RadarChg. Both this read and writeTo must keep the long form.
        this.uiStockID = _is.readLong(this.uiStockID, 1, false);
        this.iTime = _is.readInt(this.iTime, 2, false);
        this.dblRtStrength = _is.readDouble(this.dblRtStrength, 3, false);
        this.lRtStrengthBuy = _is.readLong(this.lRtStrengthBuy, 4, false);
        this.lRtStrengthSell = _is.readLong(this.lRtStrengthSell, 5, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeLong(this.uiStockID, 1);
        _os.writeInt(this.iTime, 2);
        // Tag 3 is the only double in this record, written between the int time and the two long
        // amounts.
        _os.writeDouble(this.dblRtStrength, 3);
        _os.writeLong(this.lRtStrengthBuy, 4);
        _os.writeLong(this.lRtStrengthSell, 5);
        _os.endWrite();
    }
}
