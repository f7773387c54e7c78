/*
 * Replies to a mobile number change with a CommonResult at tag 0, a boolean needChangeUid at tag 1
 * and a nested LoginRsp at tag 2. The boolean is always written, while the two structs are written
 * only when non-null. readFrom reads all three tags as optional and decodes the structs against
 * the shared static prototypes.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModMobileRsp extends JceStruct {
    public CommonResult result;

    public boolean needChangeUid;

    public LoginRsp newLoginRsp;

    public ModMobileRsp() {
        this.result = null;
        this.needChangeUid = false;
        this.newLoginRsp = null;
    }

    public ModMobileRsp(CommonResult result, boolean needChangeUid, LoginRsp newLoginRsp) {
        this.result = null;
        this.needChangeUid = false;
        this.newLoginRsp = null;
        this.result = result;
        this.needChangeUid = needChangeUid;
        this.newLoginRsp = newLoginRsp;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.result != null) {
            _os.writeStruct(this.result, 0);
        }
        // The boolean has no null state, so false is sent explicitly.
        _os.writeBoolean(this.needChangeUid, 1);
        if (this.newLoginRsp != null) {
            _os.writeStruct(this.newLoginRsp, 2);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }


    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.result = _is.readStruct(cache_result, 0, false);
        // With the current value as the fallback, an absent tag 1 keeps needChangeUid false on a
        // fresh instance.
        this.needChangeUid = _is.readBoolean(this.needChangeUid, 1, false);
        this.newLoginRsp = _is.readStruct(cache_newLoginRsp, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    static CommonResult cache_result = new CommonResult();

    /**
     * Prototype for tag 2; decoding it follows the LoginRsp tag layout, including that class's own
     * static prototypes.
     */
    static LoginRsp cache_newLoginRsp = new LoginRsp();

}
