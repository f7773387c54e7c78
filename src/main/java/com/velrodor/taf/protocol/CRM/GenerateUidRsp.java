/*
 * Carries a reply made of a CommonResult at tag 0 and a uid string at tag 1, which readFrom
 * decodes and writeTo encodes under the same tag numbers. readFrom makes its reads between
 * beginRead and endRead, and keeps the precision flag that endRead returns. writeTo hands that
 * flag back to the encoder before writing anything, so a decoded object is re-encoded with the
 * same setting.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GenerateUidRsp extends JceStruct {
    /**
     * Shared by every instance and passed to readStruct on each decode of tag 0. It is never
     * assigned to result here.
     */
    static CommonResult cache_result = new CommonResult();
    public CommonResult result;
    public String uid;

    public GenerateUidRsp() {
        this.result = null;
        // A fresh instance therefore writes an empty uid at tag 1 but nothing at tag 0, because
        // writeTo skips only null fields.
        this.uid = "";
    }

    public GenerateUidRsp(CommonResult result, String uid) {
        this.result = result;
        this.uid = uid;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.result = jceDecoder.readStruct(cache_result, 0, false);
        this.uid = jceDecoder.readString(1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        CommonResult commonResult = this.result;
        if (commonResult != null) {
            jceEncoder.writeStruct(commonResult, 0);
        }
        String uid = this.uid;
        if (uid != null) {
            jceEncoder.writeString(uid, 1);
        }
        jceEncoder.endWrite();
    }
}
