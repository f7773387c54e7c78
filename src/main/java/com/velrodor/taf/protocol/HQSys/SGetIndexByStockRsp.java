/*
 * Holds an array of SIndexDataNew results under tag 1 only. It decodes against a one-element
 * static template and skips the array on write when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 返回
 */
public final class SGetIndexByStockRsp extends JceStruct {
    static SIndexDataNew[] cache_vData;

    //返回指标数据
    public SIndexDataNew[] vData = null;

    public SGetIndexByStockRsp() {
    }

    public SGetIndexByStockRsp(SIndexDataNew[] vData) {
        this.vData = vData;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder _jd) {
        _jd.beginRead();
        // readArray receives the static template from the static block, not the current vData.
        this.vData = _jd.readArray(cache_vData, 1, false);
        this._jce_double_precision_ = _jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder _je) {
        _je.setDoublePrecision(this._jce_double_precision_);
        // A null vData writes nothing under tag 1.
        if (this.vData != null)
            _je.writeArray(this.vData, 1);
        _je.endWrite();
    }

    static {
        cache_vData = new SIndexDataNew[1];
        cache_vData[0] = new SIndexDataNew();
    }
}
