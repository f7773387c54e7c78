/*
 * Wraps an array of HttpPoolRsp entries as tag 1, read through readArray and written through
 * writeArray. When vData is null, which is how a new object starts, writeTo emits no tag 1 and
 * only calls endWrite.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票池
 */
public final class HttpPoolBatchRsp extends JceStruct {


    public HttpPoolRsp[] vData;

    /**
     * One-element sample array holding a fresh HttpPoolRsp, shared by every instance and passed to
     * readArray for tag 1.
     */
    static HttpPoolRsp[] cache_vData;

    static {
        cache_vData = new HttpPoolRsp[1];
        HttpPoolRsp _tmp_cache_vData0 = new HttpPoolRsp();
        cache_vData[0] = _tmp_cache_vData0;
    }

    public HttpPoolBatchRsp() {
        vData = null;
    }

    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.vData = (HttpPoolRsp[]) _os.readArray((Object[]) cache_vData, 1, false);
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

    public HttpPoolBatchRsp(HttpPoolRsp[] vData) {
        this.vData = vData;
    }
}
