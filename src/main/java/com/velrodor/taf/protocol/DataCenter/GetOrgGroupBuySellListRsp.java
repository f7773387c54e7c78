/*
 * Pairs iDate at tag 0 with an OrgGroupBuySellInfo array at tag 1. The array is decoded against a
 * static prototype array and is skipped on encode when it is null, while iDate is always written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgGroupBuySellListRsp extends JceStruct {
    /**
     * A static one-element array shared by all instances and filled in the static block; readArray
     * uses it as the element template for tag 1.
     */
    static OrgGroupBuySellInfo[] cache_vList = new OrgGroupBuySellInfo[1];
    public int iDate;
    public OrgGroupBuySellInfo[] vList;

    static {
        cache_vList[0] = new OrgGroupBuySellInfo();
    }

    public GetOrgGroupBuySellListRsp() {
        this.iDate = 0;
        // A response built this way writes only tag 0, holding 0.
        this.vList = null;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iDate = jceDecoder.readInt(this.iDate, 0, false);
        this.vList = jceDecoder.readArray(cache_vList, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iDate, 0);
        OrgGroupBuySellInfo[] vList = this.vList;
        if (vList != null) {
            jceEncoder.writeArray(vList, 1);
        }
        jceEncoder.endWrite();
    }

    public GetOrgGroupBuySellListRsp(int iDate, OrgGroupBuySellInfo[] vList) {
        this.iDate = iDate;
        // The array is kept by reference, so edits the caller makes to it later change what
        // writeTo writes.
        this.vList = vList;
    }
}
