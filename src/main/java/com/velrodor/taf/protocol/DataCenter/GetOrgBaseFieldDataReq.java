/*
 * Holds two strings, sBusId and sOrgUniCode, and moves them to and from tagged fields through the
 * JCE decoder and encoder. readFrom fills them from tags 0 and 1, and writeTo emits them under the
 * same tags. The tag numbers in the two methods must stay paired, or a written message would be
 * decoded into the wrong field.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgBaseFieldDataReq extends JceStruct {
    public String sBusId;
    public String sOrgUniCode;

    /**
     * Empty strings rather than null mean that a request built this way writes both tags.
     */
    public GetOrgBaseFieldDataReq() {
        this.sBusId = "";
        this.sOrgUniCode = "";
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        this.sOrgUniCode = jceDecoder.readString(1, false);
        // The precision setting returned by endRead is kept so that a later writeTo can hand the
        // same setting back to the encoder.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        String sOrgUniCode = this.sOrgUniCode;
        if (sOrgUniCode != null) {
            jceEncoder.writeString(sOrgUniCode, 1);
        }
        jceEncoder.endWrite();
    }

    public GetOrgBaseFieldDataReq(String sBusId, String sOrgUniCode) {
        this.sBusId = sBusId;
        this.sOrgUniCode = sOrgUniCode;
    }
}
