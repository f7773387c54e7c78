/*
 * Request carrying two strings, token at tag 0 and fundId at tag 1. With no nested structs, it
 * needs no static samples. Both start as empty strings, so a default instance writes two
 * empty-string fields; a field set to null is left out of the encoding.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetDetailsByCodeReq extends JceStruct {
    public String fundId;
    public String token;

    public GetDetailsByCodeReq() {
        this.token = "";
        this.fundId = "";
    }

    public GetDetailsByCodeReq(String token, String fundId) {
        this.token = token;
        this.fundId = fundId;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The tag order matches writeTo, with token at 0 and fundId at 1. Changing one method
        // without the other would swap the two values on the wire.
        this.token = jceDecoder.readString(0, false);
        this.fundId = jceDecoder.readString(1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String token = this.token;
        if (token != null) {
            jceEncoder.writeString(token, 0);
        }
        String fundId = this.fundId;
        if (fundId != null) {
            jceEncoder.writeString(fundId, 1);
        }
        jceEncoder.endWrite();
    }
}
