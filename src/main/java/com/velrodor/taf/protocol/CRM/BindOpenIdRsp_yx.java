/*
 * Carries one result struct under tag 0, writing it only when it is non-null and reading it back
 * through the shared cache_result prototype.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BindOpenIdRsp_yx extends JceStruct {
    /**
     * A single instance per class, created at load and passed to readStruct each time readFrom
     * runs.
     */
    static CommonResult cache_result = new CommonResult();
    public CommonResult result = null;

    public BindOpenIdRsp_yx() {
    }

    public BindOpenIdRsp_yx(CommonResult result) {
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
        // endRead's value is kept so that re-encoding uses the same double precision setting.
        this.result = jceDecoder.readStruct(cache_result, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }
}
