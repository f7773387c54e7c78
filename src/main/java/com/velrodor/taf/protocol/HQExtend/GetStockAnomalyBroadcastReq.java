/*
 * Request for recent stock anomaly broadcasts: how many of the latest entries to return, one
 * anomaly type and an optional list of types. The fields use tags 1, 2 and 3 and leave tag 0
 * unused; writeTo and readFrom must keep the same numbering.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取异动数据请求
 */
public final class GetStockAnomalyBroadcastReq extends JceStruct {
    static int cache_eAnomalyType;
    /**
     * 请求最新数据的数量
     */
    public int iWantNum;
    /**
     * 异动类型
     */
    public int eAnomalyType;
    static int[] cache_iTypeList;
    /**
     * 异动类型列表
     */
    public int[] iTypeList;

    public GetStockAnomalyBroadcastReq() {
        // A default request asks for 1 entry of type 0 with no type list, so tag 3 is omitted when
        // it is written.
        this.iWantNum = 1;
        this.eAnomalyType = 0;
        this.iTypeList = null;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.iWantNum, 1);
        _os.writeInt(this.eAnomalyType, 2);
        if (this.iTypeList != null) {
            _os.writeIntArray(this.iTypeList, 3);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iWantNum = _is.readInt(this.iWantNum, 1, false);
        this.eAnomalyType = _is.readInt(this.eAnomalyType, 2, false);
        this.iTypeList = _is.readIntArray(cache_iTypeList, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public GetStockAnomalyBroadcastReq(int iWantNum, int eAnomalyType, int[] iTypeList) {
        this.iWantNum = iWantNum;
        this.eAnomalyType = eAnomalyType;
        this.iTypeList = iTypeList;
    }

    static {
        // One-element prototype int array passed to readIntArray for tag 3.
        cache_iTypeList = new int[1];
        cache_iTypeList[0] = 0;
    }
}
