/*
 * Carries iTotalDays, iPageNo and iPageSize at tags 0 to 2 and an OrgGroupBuySellInfo array at tag
 * 3. readFrom decodes the array against a shared one-element prototype array. writeTo always
 * writes the three ints but omits tag 3 when the array is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgBuySellListRsp extends JceStruct {
    /**
     * A one-element static array that serves as the template for readArray; the static block below
     * puts an element into it during class initialisation, before any instance exists.
     */
    static OrgGroupBuySellInfo[] cache_vList = new OrgGroupBuySellInfo[1];
    public int iPageNo;
    public int iPageSize;
    public int iTotalDays;
    public OrgGroupBuySellInfo[] vList;

    static {
        cache_vList[0] = new OrgGroupBuySellInfo();
    }

    public GetOrgBuySellListRsp() {
        this.iTotalDays = 0;
        this.iPageNo = 0;
        this.iPageSize = 0;
        // With vList null, a response built this way encodes only the three int tags, each holding
        // 0.
        this.vList = null;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iTotalDays = jceDecoder.readInt(this.iTotalDays, 0, false);
        this.iPageNo = jceDecoder.readInt(this.iPageNo, 1, false);
        this.iPageSize = jceDecoder.readInt(this.iPageSize, 2, false);
        this.vList = jceDecoder.readArray(cache_vList, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iTotalDays, 0);
        jceEncoder.writeInt(this.iPageNo, 1);
        jceEncoder.writeInt(this.iPageSize, 2);
        OrgGroupBuySellInfo[] vList = this.vList;
        if (vList != null) {
            jceEncoder.writeArray(vList, 3);
        }
        jceEncoder.endWrite();
    }

    public GetOrgBuySellListRsp(int iTotalDays, int iPageNo, int iPageSize, OrgGroupBuySellInfo[] vList) {
        this.iTotalDays = iTotalDays;
        this.iPageNo = iPageNo;
        this.iPageSize = iPageSize;
        // The array reference is stored as given without a copy, so later changes the caller makes
        // to it show up in what writeTo emits.
        this.vList = vList;
    }
}
