/*
 * Response returning an array of IndexDrawlineConfig under tag 0. readFrom decodes it against a
 * one-element prototype array, and writeTo writes tag 0 only when vData is non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetDrawLineConfigRsp extends JceStruct {
    /**
     * The prototype element is created inline so readArray has a concrete IndexDrawlineConfig to
     * decode entries against.
     */
    static IndexDrawlineConfig[] cache_vData = new IndexDrawlineConfig[] { new IndexDrawlineConfig() };

    public IndexDrawlineConfig[] vData = null;

    public GetDrawLineConfigRsp() {
    }

    public GetDrawLineConfigRsp(IndexDrawlineConfig[] vData) {
        this.vData = vData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vData = _is.readArray(cache_vData, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vData) {
            _os.writeArray(this.vData, 0);
        }
        _os.endWrite();
    }
}
