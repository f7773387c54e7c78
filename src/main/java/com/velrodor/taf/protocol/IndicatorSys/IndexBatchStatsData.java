/*
 * Wraps an array of IndexStatsData as tag 1, decoded by readArray with the shared cache_vData
 * sample and encoded by writeArray. A null vData, which is the starting state, produces no tag 1,
 * and only endWrite is called.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexBatchStatsData extends JceStruct {

    public IndexStatsData[] vData;

    static IndexStatsData[] cache_vData;

    static {
        cache_vData = new IndexStatsData[1];
        IndexStatsData _tmp_cache_vData0 = new IndexStatsData();
        cache_vData[0] = _tmp_cache_vData0;
    }

    public IndexBatchStatsData() {
        vData = null;
    }

    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.vData = (IndexStatsData[]) _os.readArray((Object[]) cache_vData, 1, false);
        _jce_double_precision_ = _os.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.vData) {
            _os.writeArray((Object[]) this.vData, 1);
        }
        _os.endWrite();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Stores the array reference as given, so later changes by the caller show up in what writeTo
     * sends.
     */
    public IndexBatchStatsData(IndexStatsData[] vData) {
        this.vData = vData;
    }
}
