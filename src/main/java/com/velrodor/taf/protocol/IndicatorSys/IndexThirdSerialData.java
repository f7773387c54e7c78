/*
 * Holds a custom series for one index quote type: a business type, a mode, a batch of dated byte
 * payloads and a reset flag, converted to and from JCE tags 1 to 5. readFrom and writeTo walk the
 * tags in the same order. The precision kept at the end of readFrom is restored at the start of
 * writeTo.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 指数各自定义序列
 */
public final class IndexThirdSerialData extends JceStruct {
    public int eBusType = 0;
    public int iType = 0;// 指数行情类型
    /**
     * Starts at 1, not 0, so an object built with the no-argument constructor and decoded from
     * data lacking tag 3 still has mode 1.
     */
    public int mode = 1;// 模式
    public IndexThirdSerialDataItem[] vData = null;// 数据
    public boolean bReset = false;// 是否重置

    public IndexThirdSerialData() {
    }

    public IndexThirdSerialData(int eBusType, int iType, int mode, IndexThirdSerialDataItem[] vData, boolean bReset) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.mode = mode;
        this.vData = vData;
        this.bReset = bReset;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        eBusType = jd.readInt(eBusType, 1, false);
        iType = jd.readInt(iType, 2, false);
        mode = jd.readInt(mode, 3, false);
        vData = jd.readArray(cache_vData, 4, false);
        bReset = jd.readBoolean(bReset, 5, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(_jce_double_precision_);
        je.writeInt(eBusType, 1);
        je.writeInt(iType, 2);
        je.writeInt(mode, 3);
        if (null != vData) {
            je.writeArray(vData, 4);
        }
        // Written after the optional array whether or not vData was null, so tag 5 is always
        // present.
        je.writeBoolean(bReset, 5);
        je.endWrite();
    }

    static int cache_eBusType;
    static int cache_mode;
    /**
     * One-element sample array that tells readArray to build IndexThirdSerialDataItem entries for
     * tag 4.
     */
    static IndexThirdSerialDataItem[] cache_vData = new IndexThirdSerialDataItem[1];

    static {
        cache_vData[0] = new IndexThirdSerialDataItem();
    }
}
