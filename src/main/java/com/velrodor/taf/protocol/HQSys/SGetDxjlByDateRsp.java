/*
 * Holds the SShortLineData array of a response and moves it through the encoder and decoder under
 * tag 1, with no tag 0 in use.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 根据日期获取信号记录返回
 */
public final class SGetDxjlByDateRsp extends JceStruct {
    static SShortLineData[] cache_vData;

    public SShortLineData[] vData = null;

    public SGetDxjlByDateRsp() {
    }

    public SGetDxjlByDateRsp(SShortLineData[] vData) {
        this.vData = vData;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder _jd) {
        _jd.beginRead();
        // readArray receives the one-element template from the static block; the current vData is
        // not passed in.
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
        cache_vData = new SShortLineData[1];
        cache_vData[0] = new SShortLineData();
    }
}
