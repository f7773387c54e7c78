/*
 * Wraps one CommonResult at tag 0 as this response's body. It is decoded with readStruct from a
 * shared static sample and encoded with writeStruct only when non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FundIdPoolOpRsp extends JceStruct {
    /**
     * Static sample passed to readStruct; one instance serves every FundIdPoolOpRsp.
     */
    static CommonResult cache_result = new CommonResult();
    public CommonResult result;

    public FundIdPoolOpRsp() {
        // A default response has no result, so only the precision hand-off and endWrite happen in
        // writeTo.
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

    public FundIdPoolOpRsp(CommonResult result) {
        this.result = result;
    }
}
