/*
 * Holds one OrgHeavyHoldStkInfo array at tag 0. The array is decoded against a static one-element
 * prototype array and written only when it is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgHeavyHoldStkListRsp extends JceStruct {
    /**
     * The static block fills the single slot, giving readArray an element instance to use as its
     * template.
     */
    static OrgHeavyHoldStkInfo[] cache_vList = new OrgHeavyHoldStkInfo[1];
    public OrgHeavyHoldStkInfo[] vList;

    static {
        cache_vList[0] = new OrgHeavyHoldStkInfo();
    }

    public GetOrgHeavyHoldStkListRsp() {
        // A response built this way writes nothing between setDoublePrecision and endWrite.
        this.vList = null;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vList = jceDecoder.readArray(cache_vList, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        OrgHeavyHoldStkInfo[] vList = this.vList;
        if (vList != null) {
            jceEncoder.writeArray(vList, 0);
        }
        jceEncoder.endWrite();
    }

    public GetOrgHeavyHoldStkListRsp(OrgHeavyHoldStkInfo[] vList) {
        this.vList = vList;
    }
}
