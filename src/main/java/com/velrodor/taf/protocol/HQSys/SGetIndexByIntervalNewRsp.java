/*
 * Holds an array of SIndexDataNew results under tag 1 only. It uses a one-element static template
 * for decoding and skips the array on write when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 区间查询返回
 */
public final class SGetIndexByIntervalNewRsp extends JceStruct {
    static SIndexDataNew[] cache_vData;

    //返回指标数据
    public SIndexDataNew[] vData = null;

    public SGetIndexByIntervalNewRsp() {
    }

    public SGetIndexByIntervalNewRsp(SIndexDataNew[] vData) {
        this.vData = vData;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder _jd) {
        _jd.beginRead();
        // The template array from the static block is what readArray receives; the previous vData
        // is not passed in.
        this.vData = _jd.readArray(cache_vData, 1, false);
        this._jce_double_precision_ = _jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder _je) {
        _je.setDoublePrecision(this._jce_double_precision_);
        // A null vData produces no tag 1 in the output.
        if (this.vData != null)
            _je.writeArray(this.vData, 1);
        _je.endWrite();
    }

    static {
        cache_vData = new SIndexDataNew[1];
        cache_vData[0] = new SIndexDataNew();
    }
}
