/*
 * Holds two int fields, eType at tag 0 and iStatus at tag 1, which readFrom decodes and writeTo
 * encodes in that tag order; both are primitives, so writeTo always emits both tags with no null
 * checks.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTypeStatusData extends JceStruct {
    public int eType = 0;
    public int iStatus = 0;

    public HTypeStatusData() {
    }

    public HTypeStatusData(int eType, int iStatus) {
        this.eType = eType;
        this.iStatus = iStatus;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.eType = jceDecoder.readInt(this.eType, 0, false);
        this.iStatus = jceDecoder.readInt(this.iStatus, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Restores the precision that readFrom stored from endRead, so a decoded instance
        // re-encodes with it.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.eType, 0);
        jceEncoder.writeInt(this.iStatus, 1);
        jceEncoder.endWrite();
    }
}
