/*
 * A request that pairs optional ClientInfo at tag 0 with a category type at tag 1. The type is the
 * only field that readFrom reads as required, and stClientInfo is decoded using a shared
 * ClientInfo instance.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取分类配置数据
 */
public final class SGetCategoryConfListReq extends JceStruct {
    /**
     * Created once in the static initializer and passed to readStruct for every decode of tag 0.
     */
    static ClientInfo cache_stClientInfo;
    static int cache_eType = 0;

    public ClientInfo stClientInfo = null; //客户端信息
    public int eType = 0; //分类类型

    public SGetCategoryConfListReq() {
    }

    public SGetCategoryConfListReq(ClientInfo stClientInfo, int eType) {
        this.stClientInfo = stClientInfo;
        this.eType = eType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // With a null stClientInfo, tag 0 is left out and only eType is written.
        if (null != this.stClientInfo) {
            _os.writeStruct(this.stClientInfo, 0);
        }

        // Always written, even when left at its default of 0.
        _os.writeInt(this.eType, 1);
        _os.endWrite();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();

        this.stClientInfo = _is.readStruct(cache_stClientInfo, 0, false);
        // Read with the flag set to true, unlike stClientInfo at tag 0, which passes false.
        this.eType = _is.readInt(this.eType, 1, true);
        _jce_double_precision_ = _is.endRead();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_stClientInfo = new ClientInfo();
    }
}
