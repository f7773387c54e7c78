/*
 * Holds the reply to an unbind-fund-id request: a single CommonResult at tag 0. It is read with
 * readStruct against a shared static prototype and written back only when non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UnBindFundIdRsp_yx extends JceStruct {
    // prototype handed to the decoder when reading the result field
    static CommonResult cache_result = new CommonResult();
    public UnBindFundIdRsp_yx() {
        this.result = null;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.result = decoder.readStruct(cache_result, 0, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Restores the flag captured by endRead in readFrom before anything is written. A result
        // left null, as the no-arg constructor leaves it, produces a struct with no tag 0.
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.result != null)
            encoder.writeStruct(this.result, 0);
        encoder.endWrite();
    }

    public UnBindFundIdRsp_yx(CommonResult result) {
        this.result = result;
    }

    public CommonResult result;
}
