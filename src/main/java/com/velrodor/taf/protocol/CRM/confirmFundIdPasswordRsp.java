/*
 * Serializable reply wrapping a single CommonResult at tag 0, decoded with the shared static
 * cache_result passed to readStruct.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class confirmFundIdPasswordRsp extends JceStruct {
    public CommonResult result;

    public confirmFundIdPasswordRsp() {
        // result starts null, so a default-built reply writes no tag 0.
        this.result = null;
    }

    public confirmFundIdPasswordRsp(CommonResult commonResult) {
        this.result = commonResult;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.result = jceDecoder.readStruct(cache_result, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Unlike the requests with int fields, this struct has nothing it writes unconditionally,
        // since its only field is null-checked.
        if (this.result != null) {
            jceEncoder.writeStruct(this.result, 0);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    static CommonResult cache_result = new CommonResult();
}
