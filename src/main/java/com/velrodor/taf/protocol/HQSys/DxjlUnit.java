/*
 * Holds an int count and two doubles as tags 1 to 3 of a Jce struct, with tag 0 unused. Every
 * field is read with its current value as fallback and is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DxjlUnit extends JceStruct {
    public double dAmt = 0.0d;
    public double dVol = 0.0d;
    public int iCount = 0;

    public DxjlUnit() {
    }

    public DxjlUnit(int iCount, double dVol, double dAmt) {
        this.iCount = iCount;
        this.dVol = dVol;
        this.dAmt = dAmt;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // A missing tag leaves the existing value, e.g. a default instance decoded from input
        // without tag 1 keeps iCount at 0.
        this.iCount = jceDecoder.readInt(this.iCount, 1, false);
        this.dVol = jceDecoder.readDouble(this.dVol, 2, false);
        this.dAmt = jceDecoder.readDouble(this.dAmt, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iCount, 1);
        jceEncoder.writeDouble(this.dVol, 2);
        jceEncoder.writeDouble(this.dAmt, 3);
        jceEncoder.endWrite();
    }
}
