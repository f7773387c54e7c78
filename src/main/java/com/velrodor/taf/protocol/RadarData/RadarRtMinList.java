/*
 * Groups the minute entries of one stock with a boolean flag, encoding bClear, uiStockID and the
 * RadarRtMin array under tags 1, 2 and 3.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股分钟数据列表
 */
public final class RadarRtMinList extends JceStruct {
    /**
     * 是否全量
     */
    public boolean bClear = true;
    /**
     * 股票ID
     */
    public long uiStockID = 0L;
    /**
     * 列表数据
     */
    public RadarRtMin vData[] = null;

    public RadarRtMinList() {
    }

    public RadarRtMinList(boolean _bClear, long _uiStockID, RadarRtMin[] _vData) {
        this.bClear = _bClear;
        this.uiStockID = _uiStockID;
        this.vData = _vData;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // bClear starts as true, so a record built with the no-argument constructor and never
        // decoded is written with true at tag 1.
        this.bClear = _is.readBoolean(this.bClear, 1, false);
        this.uiStockID = _is.readLong(this.uiStockID, 2, false);
        this.vData = _is.readArray(cache_vData, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeBoolean(this.bClear, 1);
        _os.writeLong(this.uiStockID, 2);
        // Only the array tag is conditional: tags 1 and 2 are always written, and tag 3 only when
        // vData is non-null.
        if (this.vData != null) {
            _os.writeArray(this.vData, 3);
        }
        _os.endWrite();
    }

    static RadarRtMin[] cache_vData = new RadarRtMin[1];

    static {
        cache_vData[0] = new RadarRtMin();
    }
}
