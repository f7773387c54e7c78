/*
 * Carries a result code at tag 0 and message text at tag 1 as a JCE struct. readFrom and writeTo
 * use the same tags in the same order, and these must stay aligned with the peer's definition.
 */
package com.velrodor.taf.protocol.Advisor;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class BasicRsp extends JceStruct {
    public int iRet;
    public String message;

    public BasicRsp() {
        this.iRet = 0;
        this.message = "";
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iRet = jceDecoder.readInt(this.iRet, 0, false);
        this.message = jceDecoder.readString(1, false);
        // The double-precision setting returned by endRead is kept so writeTo can hand it back to
        // the encoder, making a decode-then-encode round trip consistent.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRet, 0);
        // A null message is skipped, so tag 1 is absent from the output.
        if (this.message != null) {
            jceEncoder.writeString(this.message, 1);
        }
        jceEncoder.endWrite();
    }

    public BasicRsp(int iRet, String message) {
        this.iRet = iRet;
        this.message = message;
    }
}
