/*
 * Carries two integers, iDate at tag 1 and iTime at tag 2, and is nested inside HqData at tag 1.
 * readFrom and writeTo use the same tags in the same order, so a tag change must be made in both.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DateTime extends JceStruct {
    public int iDate;
    public int iTime;

    public DateTime() {
        this.iDate = 0;
        this.iTime = 0;
    }

    public DateTime(int iDate, int iTime) {
        this.iDate = iDate;
        this.iTime = iTime;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Both tags are optional (false), and each read passes the field's current value as the
        // default argument.
        this.iDate = jceDecoder.readInt(this.iDate, 1, false);
        this.iTime = jceDecoder.readInt(this.iTime, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iDate, 1);
        jceEncoder.writeInt(this.iTime, 2);
        jceEncoder.endWrite();
    }
}
