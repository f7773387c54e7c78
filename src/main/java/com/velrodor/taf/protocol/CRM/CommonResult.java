/*
 * Carries a result code ret at tag 0 and a message msg at tag 1, encoded and decoded in that
 * order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CommonResult extends JceStruct {
    public int ret = 0;
    public String msg = "";

    public CommonResult() {
    }

    public CommonResult(int ret, String msg) {
        this.ret = ret;
        this.msg = msg;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.ret = _is.readInt(this.ret, 0, false);
        this.msg = _is.readString(1, false);
        // Keeps the precision setting reported by endRead, for writeTo to reapply.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // ret is always written, and msg is dropped from the output when null.
        _os.writeInt(this.ret, 0);
        if (null != this.msg) {
            _os.writeString(this.msg, 1);
        }
        _os.endWrite();
    }
}
