/*
 * Wraps a single CommonResult at JCE tag 0 as a reply. writeTo skips the result when it is null,
 * and readFrom reads it as optional against the shared cache_result prototype.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModFundIdRsp_yx extends JceStruct {
    public CommonResult result;

    public ModFundIdRsp_yx() {
        this.result = null;
    }

    public ModFundIdRsp_yx(CommonResult result) {
        this.result = null;
        this.result = result;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.result != null) {
            _os.writeStruct(this.result, 0);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }


    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // The prototype only tells readStruct to decode tag 0 as a CommonResult, and the field
        // takes whatever the decoder returns.
        this.result = _is.readStruct(cache_result, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    static CommonResult cache_result = new CommonResult();

}
