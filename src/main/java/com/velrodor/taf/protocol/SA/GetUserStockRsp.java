/*
 * Holds a reply whose only field, an array of StockInfo, is moved through JCE encoding under tag
 * 0. readFrom decodes it against a static one-element prototype, and writeTo emits it only when it
 * is non-null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/// <summary>
/// 获取用户自选股返回
/// </summary>
public final class GetUserStockRsp extends JceStruct {
    static StockInfo[] cache_vtStockInfo = new StockInfo[1];
    /**
     * Null by default, so a fresh instance writes no tag 0 at all and produces an empty struct
     * between the precision setting and endWrite.
     */
    public StockInfo[] vtStockInfo = null;

    public GetUserStockRsp() {
    }

    public GetUserStockRsp(StockInfo[] vtStockInfo) {
        this.vtStockInfo = vtStockInfo;
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceDecoder _jd_) {
        _jd_.beginRead();
        this.vtStockInfo = _jd_.readArray(cache_vtStockInfo, 0, false);
        this._jce_double_precision_ = _jd_.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jd_) {
        _jd_.setDoublePrecision(this._jce_double_precision_);
        if (this.vtStockInfo != null) {
            _jd_.writeArray(this.vtStockInfo, 0);
        }

        _jd_.endWrite();
    }

    static {
        // Puts a StockInfo in the single prototype slot before any readFrom uses
        // cache_vtStockInfo.
        cache_vtStockInfo[0] = new StockInfo();
    }
}
