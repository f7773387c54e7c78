/*
 * Response with a single optional field: an array of SIndexDataNew structs at tag 1. readFrom
 * decodes it using the one-element prototype array, and writeTo leaves tag 1 out when vData is
 * null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 返回链表
 */
public final class SGetIndexByIntervalNewRsp extends JceStruct {

    static SIndexDataNew[] cache_vData = new SIndexDataNew[1];
    static {
        cache_vData[0] = new SIndexDataNew();
    }

    /**
     * 指标when类型返回
     */
    public SIndexDataNew[] vData = null;

    public SGetIndexByIntervalNewRsp() {
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }


    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.vData = _os.readArray( cache_vData , 1, false);

        this._jce_double_precision_ = _os.endRead();
    }


    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.vData) {
            _os.writeArray( vData , 1);
        }

        _os.endWrite();
    }


    /**
     * Keeps the given array by reference, so later changes to its elements show up when encoding.
     */
    public SGetIndexByIntervalNewRsp(SIndexDataNew[] vData) {
        this.vData = vData;
    }

}
