/*
 * Holds one side's figures, the doubles dVol and dAmt and the int iCount at tags 0 to 2, and is
 * embedded twice in HSZFYCom. All fields are primitive, so every tag is always written and no null
 * checks are needed.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSZFYUnit extends JceStruct {
    /**
     * Stored as a double, so a value of 123456789 is kept exactly, whereas the float fields of
     * HSZFYCom would round it to 123456792.
     */
    public double dVol = 0.0;
    public double dAmt = 0.0;
    public int iCount = 0;

    public HSZFYUnit() {
    }

    public HSZFYUnit(double dVol, double dAmt, int iCount) {
        this.dVol = dVol;
        this.dAmt = dAmt;
        this.iCount = iCount;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.dVol = jceDecoder.readDouble(this.dVol, 0, false);
        this.dAmt = jceDecoder.readDouble(this.dAmt, 1, false);
        this.iCount = jceDecoder.readInt(this.iCount, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeDouble(this.dVol, 0);
        jceEncoder.writeDouble(this.dAmt, 1);
        jceEncoder.writeInt(this.iCount, 2);
        jceEncoder.endWrite();
    }
}
