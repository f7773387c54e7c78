/*
 * Reply wrapping a single TopOrgNetSumStkInfo array as JCE tag 0, decoded and encoded with the
 * same tag.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTopOrgNetSumStkListRsp extends JceStruct {
    /**
     * Shared template for readArray, seeded in the static block with one TopOrgNetSumStkInfo.
     */
    static TopOrgNetSumStkInfo[] cache_vList = new TopOrgNetSumStkInfo[1];
    public TopOrgNetSumStkInfo[] vList;

    static {
        cache_vList[0] = new TopOrgNetSumStkInfo();
    }

    public GetTopOrgNetSumStkListRsp() {
        // vList begins null, so writeTo then emits no tag.
        this.vList = null;
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    /**
     * Reads tag 0 into vList and records the precision from endRead, which writeTo later passes to
     * setDoublePrecision.
     */
    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vList = jceDecoder.readArray(cache_vList, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        TopOrgNetSumStkInfo[] vList = this.vList;
        if (vList != null) {
            jceEncoder.writeArray(vList, 0);
        }
        jceEncoder.endWrite();
    }

    public GetTopOrgNetSumStkListRsp(TopOrgNetSumStkInfo[] vList) {
        this.vList = vList;
    }
}
