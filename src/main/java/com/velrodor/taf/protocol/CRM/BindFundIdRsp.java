/*
 * Holds a result struct, a boolean and a nested login response, written under tags 0, 1 and 2 and
 * read back in that order. Both structs start null and are left out of the output while null,
 * whereas needChangeUid is written every time.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BindFundIdRsp extends JceStruct {
    /**
     * Prototypes shared by every instance and passed to readStruct for tags 0 and 2.
     */
    static CommonResult cache_result = new CommonResult();
    static LoginRsp cache_newLoginRsp = new LoginRsp();
    public CommonResult result = null;
    public boolean needChangeUid = false;
    public LoginRsp newLoginRsp = null;

    public BindFundIdRsp() {
    }

    public BindFundIdRsp(CommonResult result, boolean needChangeUid, LoginRsp newLoginRsp) {
        this.result = result;
        this.needChangeUid = needChangeUid;
        this.newLoginRsp = newLoginRsp;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        CommonResult result = this.result;
        if (result != null) {
            jceEncoder.writeStruct(result, 0);
        }
        // Written unconditionally, so a receiver sees tag 1 even when the flag is false.
        jceEncoder.writeBoolean(this.needChangeUid, 1);
        LoginRsp newLoginRsp = this.newLoginRsp;
        if (newLoginRsp != null) {
            jceEncoder.writeStruct(newLoginRsp, 2);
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
        this.needChangeUid = jceDecoder.readBoolean(this.needChangeUid, 1, false);
        this.newLoginRsp = jceDecoder.readStruct(cache_newLoginRsp, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }
}
