/*
 * Wraps a single order id for the wire: readFrom reads it at tag 1 with the flag true, and writeTo
 * writes it there with no null check. No tag 0 is used. The no-arg constructor starts the id
 * empty.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class EffectContractReq extends JceStruct {
    public String sOrderId;

    public EffectContractReq() {
        this.sOrderId = "";
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sOrderId = jceDecoder.readString(1, true);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeString(this.sOrderId, 1);
        jceEncoder.endWrite();
    }

    /**
     * Keeps the given id as is, null included.
     */
    public EffectContractReq(String sOrderId) {
        this.sOrderId = sOrderId;
    }
}
