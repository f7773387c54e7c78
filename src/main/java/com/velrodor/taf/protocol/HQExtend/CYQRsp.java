/*
 * Response holding an array of CYQDataByDate entries at tag 0. writeTo drops a null array, and
 * readFrom reads tag 0 back as optional.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 成本分布返回结构体
 */
public final class CYQRsp extends JceStruct {
    static CYQDataByDate[] cache_vData;
    /**
     * 数据数组
     */
    public CYQDataByDate[] vData;

    public CYQRsp() {
        this.vData = null;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vData != null) {
            _os.writeArray(this.vData, 0);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vData = _is.readArray(cache_vData, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public CYQRsp(CYQDataByDate[] vData) {
        this.vData = vData;
    }

    static {
        // One-element prototype array holding a default CYQDataByDate, passed to readArray for tag
        // 0.
        cache_vData = new CYQDataByDate[1];
        cache_vData[0] = new CYQDataByDate();
    }
}
