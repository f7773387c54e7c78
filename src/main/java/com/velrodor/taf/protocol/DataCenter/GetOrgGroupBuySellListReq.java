/*
 * Holds sBusId at tag 0 and iDate at tag 1, read by readFrom and written by writeTo in that tag
 * order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgGroupBuySellListReq extends JceStruct {
    public int iDate;
    public String sBusId;

    public GetOrgGroupBuySellListReq() {
        // The id starts as an empty string, so writeTo emits tag 0. Passing null to the
        // two-argument constructor instead drops tag 0 from the output, while iDate is always
        // written.
        this.sBusId = "";
        this.iDate = 0;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        this.iDate = jceDecoder.readInt(this.iDate, 1, false);
        // endRead's result is stored so that writeTo can reapply the same precision setting first.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        jceEncoder.writeInt(this.iDate, 1);
        jceEncoder.endWrite();
    }

    public GetOrgGroupBuySellListReq(String sBusId, int iDate) {
        this.sBusId = sBusId;
        this.iDate = iDate;
    }
}
