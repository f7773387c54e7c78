/*
 * Wraps a single result struct under tag 0: writeTo emits it only when it is non-null, and
 * readFrom reads it back through the shared cache_result prototype.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BindFundIdRsp_yx extends JceStruct {
    /**
     * Created once at class load and shared by all instances; readFrom passes it to readStruct for
     * tag 0.
     */
    static CommonResult cache_result = new CommonResult();
    public CommonResult result = null;

    public BindFundIdRsp_yx() {
    }

    public BindFundIdRsp_yx(CommonResult result) {
        this.result = result;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        CommonResult result = this.result;
        if (result != null) {
            jceEncoder.writeStruct(result, 0);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.result = jceDecoder.readStruct(cache_result, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }
}
