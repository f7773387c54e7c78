/*
 * Bundles per-stock minute lists into one Jce struct. It holds an array of RadarRtMinList under
 * tag 1, and each of those lists nests the stock's RadarRtMin entries one level deeper.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 分钟列表
 */
public final class RadarRtMinBatchList extends JceStruct {
    /**
     * 数据列表
     */
    public RadarRtMinList vStock[] = null;

    public RadarRtMinBatchList() {
    }

    public RadarRtMinBatchList(RadarRtMinList[] _vStock) {
        this.vStock = _vStock;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // readArray receives the shared static one-element template cache_vStock, built once in
        // the static block below.
        this.vStock = _is.readArray(cache_vStock, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null vStock is omitted entirely instead of being written as an empty array.
        if (this.vStock != null) {
            _os.writeArray(this.vStock, 1);
        }
        _os.endWrite();
    }

    static RadarRtMinList[] cache_vStock = new RadarRtMinList[1];

    static {
        cache_vStock[0] = new RadarRtMinList();
    }
}
