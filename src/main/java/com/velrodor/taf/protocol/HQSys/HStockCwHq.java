/*
 * Record of four double values at JCE tags 0 to 3. All four are always written and read back with
 * the current field value as the default. There are no nullable members, so every encoded instance
 * carries exactly four tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockCwHq extends JceStruct {
    public double dMGJZC = 0.0;
    public double dJZCSYL = 0.0;
    public double dYSZZL3Y = 0.0;
    public double dJLSZZL3Y = 0.0;

    public HStockCwHq() {
    }

    public HStockCwHq(double dMGJZC, double dJZCSYL, double dYSZZL3Y, double dJLSZZL3Y) {
        this.dMGJZC = dMGJZC;
        this.dJZCSYL = dJZCSYL;
        this.dYSZZL3Y = dYSZZL3Y;
        this.dJLSZZL3Y = dJLSZZL3Y;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.dMGJZC = jceDecoder.readDouble(this.dMGJZC, 0, false);
        this.dJZCSYL = jceDecoder.readDouble(this.dJZCSYL, 1, false);
        this.dYSZZL3Y = jceDecoder.readDouble(this.dYSZZL3Y, 2, false);
        this.dJLSZZL3Y = jceDecoder.readDouble(this.dJLSZZL3Y, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The precision flag saved by the last readFrom is handed to the encoder before any of the
        // four writeDouble calls run.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeDouble(this.dMGJZC, 0);
        jceEncoder.writeDouble(this.dJZCSYL, 1);
        jceEncoder.writeDouble(this.dYSZZL3Y, 2);
        jceEncoder.writeDouble(this.dJLSZZL3Y, 3);
        jceEncoder.endWrite();
    }
}
