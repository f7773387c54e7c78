/*
 * Holds a date, a flag and an array of Temperature entries, encoded as a Jce struct with the array
 * under tag 2 when it is present.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 温度列表
 */
public final class TempList extends JceStruct {
    /**
     * 日期
     */
    public int iDate = 0;
    /**
     * 标志
     */
    public int iFlag = 0;
    /**
     * 温度数据列表
     */
    public Temperature vtTemperature[] = null;

    public TempList() {
    }

    public TempList(int _iDate, int _iFlag, Temperature[] _vtTemperature) {
        this.iDate = _iDate;
        this.iFlag = _iFlag;
        this.vtTemperature = _vtTemperature;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Tags here start at 0 rather than at 1 as in the other RadarData records. iDate is tag 0,
        // iFlag tag 1 and the array tag 2, and writeTo uses the same numbers.
        this.iDate = _is.readInt(this.iDate, 0, false);
        this.iFlag = _is.readInt(this.iFlag, 1, false);
        this.vtTemperature = _is.readArray(cache_vtTemperature, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iDate, 0);
        _os.writeInt(this.iFlag, 1);
        if (this.vtTemperature != null) {
            _os.writeArray(this.vtTemperature, 2);
        }
        _os.endWrite();
    }

    static Temperature[] cache_vtTemperature = new Temperature[1];

    static {
        // This Temperature is created once, when the class loads, and fills the one-element array
        // passed to every readArray call in readFrom.
        cache_vtTemperature[0] = new Temperature();
    }
}
