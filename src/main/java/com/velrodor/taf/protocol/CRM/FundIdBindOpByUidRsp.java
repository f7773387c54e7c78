/*
 * Wraps one CommonResult at tag 0 as the response body. It is read with readStruct from a static
 * sample and written with writeStruct only when present.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FundIdBindOpByUidRsp extends JceStruct {
    /**
     * Static CommonResult sample for readStruct, shared by every instance.
     */
    static CommonResult cache_result = new CommonResult();
    public CommonResult result;

    public FundIdBindOpByUidRsp() {
        // Default construction leaves result null, so writeTo emits nothing between
        // setDoublePrecision and endWrite.
        this.result = null;
    }

    @Override
    public void display(StringBuilder sb, int indent) {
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
        if (this.result != null) {
            jceEncoder.writeStruct(this.result, 0);
        }
        jceEncoder.endWrite();
    }

    public FundIdBindOpByUidRsp(CommonResult result) {
        this.result = result;
    }
}
