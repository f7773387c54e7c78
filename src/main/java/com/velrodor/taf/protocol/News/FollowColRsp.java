/*
 * Carries a reply as a result code at tag 0 and a message string at tag 1, both read with the
 * required flag false. writeTo writes them back in the same order and carries the decoder's
 * precision value across.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FollowColRsp extends JceStruct {

    public int ret;
    public String msg;

    public FollowColRsp() {
        this.ret = 0;
        this.msg = "";
    }

    public FollowColRsp(int ret, String msg) {
        this.ret = ret;
        this.msg = msg;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.ret = jceDecoder.readInt(this.ret, 0, false);
        this.msg = jceDecoder.readString(1, false);
        _jce_double_precision_ = jceDecoder.endRead();

    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        jceEncoder.writeInt(this.ret, 0);
        // A null message leaves tag 1 out, while the int at tag 0 is always written.
        if (this.msg != null) {
            jceEncoder.writeString(this.msg, 1);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {

    }

}
