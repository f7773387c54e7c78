/*
 * Holds sBusId at tag 0 and the int iGroupCode at tag 1, with the same tag order in readFrom and
 * writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgListReq extends JceStruct {
    public int iGroupCode;
    public String sBusId;

    public GetOrgListReq() {
        // With the id defaulting to an empty string and the code to 0, a request built this way
        // writes both tags. A null id passed to the two-argument constructor leaves tag 0 out,
        // while tag 1 is always written.
        this.sBusId = "";
        this.iGroupCode = 0;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        this.iGroupCode = jceDecoder.readInt(this.iGroupCode, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        jceEncoder.writeInt(this.iGroupCode, 1);
        jceEncoder.endWrite();
    }

    public GetOrgListReq(String sBusId, int iGroupCode) {
        this.sBusId = sBusId;
        this.iGroupCode = iGroupCode;
    }
}
