/*
 * Carries a list of YzlhOrgInfo records and an int total as a tagged JCE struct. writeTo emits the
 * list at tag 0 and the total at tag 1, and readFrom reads the same tags back in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 应答结构体
 */
public final class GetYzlhOrgListRsp extends JceStruct {
    /**
     * One-element prototype array. Its single YzlhOrgInfo, filled in the static block, tells
     * readStructArray which element type to build when decoding tag 0.
     */
    static YzlhOrgInfo[] cache_vList = new YzlhOrgInfo[1];
    public YzlhOrgInfo[] vList;
    public int iTotal;

    static {
        cache_vList[0] = new YzlhOrgInfo();
    }

    public GetYzlhOrgListRsp() {
        this.vList = null;
        this.iTotal = 0;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        YzlhOrgInfo[] vList = this.vList;
        if (vList != null) {
            jceEncoder.writeArray(vList, 0);
        }
        jceEncoder.writeInt(this.iTotal, 1);
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vList = jceDecoder.readStructArray(cache_vList, 0, false);
        this.iTotal = jceDecoder.readInt(this.iTotal, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public GetYzlhOrgListRsp(YzlhOrgInfo[] vList, int iTotal) {
        this.vList = vList;
        this.iTotal = iTotal;
    }
}
