/*
 * Pairs a CommonResult with a mobile string as a tagged struct. readFrom decodes result at tag 0
 * and mobile at tag 1, and writeTo writes them in that same order, leaving out either one that is
 * null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DecriptMobileRsp extends JceStruct {
    /**
     * Template passed to readStruct for tag 0; one static instance serves all objects of this
     * class.
     */
    static CommonResult cache_result = new CommonResult();
    public String mobile = "";
    public CommonResult result = null;

    public DecriptMobileRsp() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        this.result = jceInputStream.readStruct(cache_result, 0, false);
        this.mobile = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.result != null) {
            jceOutputStream.writeStruct(this.result, 0);
        }
        if (this.mobile != null) {
            jceOutputStream.writeString(this.mobile, 1);
        }
        jceOutputStream.endWrite();
    }

    /**
     * A null argument here means writeTo omits that tag when encoding.
     */
    public DecriptMobileRsp(CommonResult result, String mobile) {
        this.result = result;
        this.mobile = mobile;
    }
}
