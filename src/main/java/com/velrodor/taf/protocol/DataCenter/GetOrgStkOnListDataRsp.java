/*
 * Holds a StkOnListInfo array at tag 0 and the int iXwType at tag 1. readFrom decodes the array
 * against a static prototype array. writeTo writes the array only when it is non-null but always
 * writes the int.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgStkOnListDataRsp extends JceStruct {
    /**
     * A one-element prototype array whose element the static block creates during class
     * initialisation, before any instance can call readFrom.
     */
    static StkOnListInfo[] cache_vList = new StkOnListInfo[1];
    static int cache_iXwType;
    public int iXwType;
    public StkOnListInfo[] vList;

    static {
        cache_vList[0] = new StkOnListInfo();
        cache_iXwType = 0;
    }

    public GetOrgStkOnListDataRsp() {
        this.vList = null;
        // A response built this way encodes only tag 1, holding 0.
        this.iXwType = 0;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vList = jceDecoder.readArray(cache_vList, 0, false);
        this.iXwType = jceDecoder.readInt(this.iXwType, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        StkOnListInfo[] vList = this.vList;
        if (vList != null) {
            jceEncoder.writeArray(vList, 0);
        }
        jceEncoder.writeInt(this.iXwType, 1);
        jceEncoder.endWrite();
    }

    public GetOrgStkOnListDataRsp(StkOnListInfo[] vList, int iXwType) {
        this.vList = vList;
        this.iXwType = iXwType;
    }
}
