/*
 * Request carrying one array of login-id strings at tag 0. It is null by default, so a fresh
 * instance encodes no fields.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetGuidBatchReq extends JceStruct {
    /**
     * One-element sample array, whose slot the static block fills with a String, passed to
     * readStringArray for tag 0 on every decode.
     */
    static String[] cache_vLoginId = new String[1];
    public String[] vLoginId;

    public GetGuidBatchReq() {
        this.vLoginId = null;
    }

    public GetGuidBatchReq(String[] vLoginId) {
        this.vLoginId = vLoginId;
    }

    static {
        cache_vLoginId[0] = "";
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vLoginId = jceDecoder.readStringArray(cache_vLoginId, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String[] vLoginId = this.vLoginId;
        if (vLoginId != null) {
            // The whole array goes out under one tag. An empty array is still written; only null
            // is skipped.
            jceEncoder.writeArray(vLoginId, 0);
        }
        jceEncoder.endWrite();
    }
}
