/*
 * Carries a reply of a CommonResult at tag 0 and an OAOpenIdInfo at tag 1. Both fields are null
 * until set or decoded. readFrom decodes them with shared static samples, and writeTo writes each
 * one only when it is non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOAOpenIdInfoRsp extends JceStruct {
    /**
     * Sample OAOpenIdInfo passed to readStruct for tag 1. Like cache_result, it belongs to the
     * class, not to any one instance.
     */
    static OAOpenIdInfo cache_oaOpenIdInfo = new OAOpenIdInfo();
    static CommonResult cache_result = new CommonResult();
    public OAOpenIdInfo oaOpenIdInfo;
    public CommonResult result;

    public GetOAOpenIdInfoRsp() {
        this.result = null;
        this.oaOpenIdInfo = null;
    }

    public GetOAOpenIdInfoRsp(CommonResult result, OAOpenIdInfo oaOpenIdInfo) {
        this.result = result;
        this.oaOpenIdInfo = oaOpenIdInfo;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // result is read at tag 0 before oaOpenIdInfo at tag 1, the same order writeTo uses.
        this.result = jceDecoder.readStruct(cache_result, 0, false);
        this.oaOpenIdInfo = jceDecoder.readStruct(cache_oaOpenIdInfo, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        CommonResult commonResult = this.result;
        if (commonResult != null) {
            jceEncoder.writeStruct(commonResult, 0);
        }
        OAOpenIdInfo oaOpenIdInfo = this.oaOpenIdInfo;
        if (oaOpenIdInfo != null) {
            jceEncoder.writeStruct(oaOpenIdInfo, 1);
        }
        // endWrite closes the struct even when both fields were skipped.
        jceEncoder.endWrite();
    }
}
