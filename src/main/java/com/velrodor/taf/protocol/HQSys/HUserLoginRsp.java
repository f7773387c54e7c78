/*
 * Reply to a login that holds a single int eStatus at tag 0, decoded by readFrom and encoded by
 * writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserLoginRsp extends JceStruct {
    public int eStatus = 0;

    public HUserLoginRsp() {
    }

    public HUserLoginRsp(int eStatus) {
        this.eStatus = eStatus;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The current eStatus is passed in alongside tag 0; writeTo always emits this tag since
        // the field is a primitive.
        this.eStatus = jceDecoder.readInt(this.eStatus, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.eStatus, 0);
        jceEncoder.endWrite();
    }
}
