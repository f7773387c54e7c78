/*
 * Holds sBusId at tag 0, the int iDateRange at tag 1 and the boolean bNeedStkShortName at tag 2.
 * readFrom and writeTo walk tags 0 to 2 in the same order. Only the string can be left out of the
 * output, which happens when it is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgHeavyHoldStkListReq extends JceStruct {
    static int cache_iDateRange = 0;
    public boolean bNeedStkShortName;
    public int iDateRange;
    public String sBusId;

    public GetOrgHeavyHoldStkListReq() {
        this.sBusId = "";
        this.iDateRange = 0;
        // With these defaults, a request built this way writes an empty string, 0 and false under
        // tags 0, 1 and 2.
        this.bNeedStkShortName = false;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        this.iDateRange = jceDecoder.readInt(this.iDateRange, 1, false);
        this.bNeedStkShortName = jceDecoder.readBoolean(this.bNeedStkShortName, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        jceEncoder.writeInt(this.iDateRange, 1);
        jceEncoder.writeBoolean(this.bNeedStkShortName, 2);
        jceEncoder.endWrite();
    }

    /**
     * Example: new GetOrgHeavyHoldStkListReq("", 3, true) writes an empty string at tag 0, 3 at
     * tag 1 and true at tag 2.
     */
    public GetOrgHeavyHoldStkListReq(String sBusId, int iDateRange, boolean bNeedStkShortName) {
        this.sBusId = sBusId;
        this.iDateRange = iDateRange;
        this.bNeedStkShortName = bNeedStkShortName;
    }
}
