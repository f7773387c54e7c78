/*
 * Carries an array of HttpStockIndexRsp entries at tag 1 and an int remain at tag 2. writeTo
 * leaves out tag 1 when vData is null but always writes remain, so a default object encodes only
 * remain, as zero. Both reads pass false like every other field in these structs.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HttpStockIndexBatchRsp extends JceStruct {


    public HttpStockIndexRsp[] vData;
    public int remain;

    /**
     * Shared one-element sample holding a fresh HttpStockIndexRsp, handed to readArray for tag 1.
     */
    static HttpStockIndexRsp[] cache_vData;

    static {
        cache_vData = new HttpStockIndexRsp[1];
        HttpStockIndexRsp _tmp_cache_vData0 = new HttpStockIndexRsp();
        cache_vData[0] = _tmp_cache_vData0;
    }

    public HttpStockIndexBatchRsp() {
        vData = null;
        remain = 0;
    }

    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.vData = (HttpStockIndexRsp[]) _os.readArray((Object[]) cache_vData, 1, false);
        this.remain = _os.readInt(this.remain, 2, false);
        _jce_double_precision_ = _os.endRead();

    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.vData) {
            _os.writeArray((Object[]) this.vData, 1);
        }
        _os.writeInt(this.remain, 2);
        _os.endWrite();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Stores the array reference as given, without copying it.
     */
    public HttpStockIndexBatchRsp(HttpStockIndexRsp[] vData, int remain) {
        this.vData = vData;
        this.remain = remain;
    }
}
