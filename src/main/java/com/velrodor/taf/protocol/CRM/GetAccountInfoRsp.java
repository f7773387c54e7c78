/*
 * Carries a reply of two nested structs, a CommonResult at tag 0 and a MobileInfo at tag 1, both
 * null until set or decoded. readFrom decodes each one by passing a shared static sample to
 * readStruct. writeTo emits only the fields that are non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetAccountInfoRsp extends JceStruct {
    static CommonResult cache_result = new CommonResult();
    /**
     * Like cache_result, this sample is shared by all instances and passed to readStruct for tag 1
     * on every decode.
     */
    static MobileInfo cache_mobileInfo = new MobileInfo();
    public MobileInfo mobileInfo;
    public CommonResult result;

    public GetAccountInfoRsp() {
        this.result = null;
        this.mobileInfo = null;
    }

    public GetAccountInfoRsp(CommonResult result, MobileInfo mobileInfo) {
        this.result = result;
        this.mobileInfo = mobileInfo;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.result = jceDecoder.readStruct(cache_result, 0, false);
        this.mobileInfo = jceDecoder.readStruct(cache_mobileInfo, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        CommonResult commonResult = this.result;
        if (commonResult != null) {
            jceEncoder.writeStruct(commonResult, 0);
        }
        MobileInfo mobileInfo = this.mobileInfo;
        if (mobileInfo != null) {
            jceEncoder.writeStruct(mobileInfo, 1);
        }
        // endWrite runs even when both fields are null and nothing else was written.
        jceEncoder.endWrite();
    }
}
