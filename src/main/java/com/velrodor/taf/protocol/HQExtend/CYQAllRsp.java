/*
 * Response carrying CYQDataByStock entries as a single array at tag 0. A null array is left out
 * when writing, and readFrom reads tag 0 back as optional.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 全部股票成本分布请求返回结构体
 */
public final class CYQAllRsp extends JceStruct {
    static CYQDataByStock[] cache_vStockCYQ;
    /**
     * 数据数组
     */
    public CYQDataByStock[] vStockCYQ;

    public CYQAllRsp() {
        this.vStockCYQ = null;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vStockCYQ != null) {
            _os.writeArray(this.vStockCYQ, 0);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vStockCYQ = _is.readArray(cache_vStockCYQ, 0, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public CYQAllRsp(CYQDataByStock[] vStockCYQ) {
        this.vStockCYQ = vStockCYQ;
    }

    static {
        // One-element array holding a default CYQDataByStock, passed to readArray for tag 0 in
        // place of a default value.
        cache_vStockCYQ = new CYQDataByStock[1];
        cache_vStockCYQ[0] = new CYQDataByStock();
    }
}
