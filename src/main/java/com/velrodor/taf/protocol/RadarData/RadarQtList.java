/*
 * Wraps an array of RadarQt samples as a single Jce struct whose only field sits at tag 1.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 雷达图数据列表
 */
public final class RadarQtList extends JceStruct {
    /**
     * 列表数据
     */
    public RadarQt vRadarQt[] = null;

    public RadarQtList() {
    }

    public RadarQtList(RadarQt[] _vRadarQt) {
        this.vRadarQt = _vRadarQt;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // cache_vRadarQt is a one-element template array handed to readArray; it is static, so
        // every decode shares it.
        this.vRadarQt = _is.readArray(cache_vRadarQt, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null array is skipped, so the encoded struct then carries no tag 1 at all.
        if (this.vRadarQt != null) {
            _os.writeArray(this.vRadarQt, 1);
        }
        _os.endWrite();
    }

    static RadarQt[] cache_vRadarQt = new RadarQt[1];

    static {
        cache_vRadarQt[0] = new RadarQt();
    }
}
