/*
 * A response holding one SIndexConf array at tag 1, laid out the same way as SCategoryConfList.
 * writeTo omits the array when it is null, and readFrom decodes it using a shared one-element
 * array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取分类配置数据
 */
public final class SGetCategoryConfListRsp extends JceStruct {
    /**
     * Shared by all instances and passed to readArray on every decode.
     */
    static SIndexConf[] cache_vData;

    public SIndexConf[] vData = null; //列表

    public SGetCategoryConfListRsp() {
    }

    public SGetCategoryConfListRsp(SIndexConf[] vData) {
        this.vData = vData;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // With a null vData, the encoded struct contains no tag 1.
        if (null != this.vData) {
            _os.writeArray(this.vData, 1);
        }

        _os.endWrite();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();

        this.vData = _is.readArray(cache_vData, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // A single fresh SIndexConf is placed in the array, so readArray is given a non-empty
        // array of the element type.
        cache_vData = new SIndexConf[1];
        SIndexConf conf = new SIndexConf();
        cache_vData[0] = conf;
    }
}
