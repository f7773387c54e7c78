/*
 * Holds a single string, sBusId, at tag 0; readFrom decodes it and writeTo encodes it only when it
 * is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgGroupRelaListReq extends JceStruct {
    public String sBusId;

    public GetOrgGroupRelaListReq() {
        // Defaulting to an empty string keeps tag 0 in the encoded output of a request built this
        // way.
        this.sBusId = "";
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        // The value from endRead is kept so that writeTo passes the same precision setting to the
        // encoder before writing.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        jceEncoder.endWrite();
    }

    public GetOrgGroupRelaListReq(String sBusId) {
        this.sBusId = sBusId;
    }
}
