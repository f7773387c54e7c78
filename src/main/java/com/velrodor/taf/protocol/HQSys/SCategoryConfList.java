/*
 * Wraps a single array of SIndexConf entries at tag 1. When vData is null, writeTo leaves the
 * array out of the stream. readFrom decodes it using a shared one-element array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 分类配置列表
 */
public final class SCategoryConfList extends JceStruct {
    /**
     * Built once in the static initializer and shared by all instances; it is passed to every
     * readArray call in readFrom.
     */
    static SIndexConf[] cache_vData;

    public SIndexConf[] vData = null; //配置列表

    public SCategoryConfList() {
    }

    public SCategoryConfList(SIndexConf[] vData) {
        this.vData = vData;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null vData produces a struct with no tag 1 at all.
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
        // A one-element array holding a fresh SIndexConf, so readArray always receives a non-empty
        // array of the element type.
        cache_vData = new SIndexConf[1];
        SIndexConf conf = new SIndexConf();
        cache_vData[0] = conf;
    }
}
