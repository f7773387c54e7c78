/*
 * Carries an int op code with a uid and a fund id at tags 0, 1 and 2. readFrom and writeTo walk
 * the same tags in order. op is always written, and each string only when it is non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FundIdBindOpByUidReq extends JceStruct {
    /**
     * op is a primitive int, so tag 0 goes out even when its value is 0.
     */
    public int op;
    public String uid;
    public String fundId;

    public FundIdBindOpByUidReq() {
        this.op = 0;
        this.uid = "";
        this.fundId = "";
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.op = jceDecoder.readInt(this.op, 0, false);
        this.uid = jceDecoder.readString(1, false);
        this.fundId = jceDecoder.readString(2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.op, 0);
        if (this.uid != null) {
            jceEncoder.writeString(this.uid, 1);
        }
        if (this.fundId != null) {
            jceEncoder.writeString(this.fundId, 2);
        }
        jceEncoder.endWrite();
    }

    /**
     * Passing a null uid or fundId here leaves that tag out of writeTo's output.
     */
    public FundIdBindOpByUidReq(int op, String uid, String fundId) {
        this.op = op;
        this.uid = uid;
        this.fundId = fundId;
    }
}
