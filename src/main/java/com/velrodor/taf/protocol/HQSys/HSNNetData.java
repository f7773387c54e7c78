/*
 * Holds one int iTime and a pair of doubles, dSHNet and dSZNet, at tags 0 to 2, and is the element
 * type decoded by HSNNetDataRsp. Every field is primitive, so every tag is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSNNetData extends JceStruct {
    public int iTime = 0;
    public double dSHNet = 0.0;
    public double dSZNet = 0.0;

    public HSNNetData() {
    }

    /**
     * Sets all three fields directly. The no-argument constructor leaves them at 0 and 0.0, which
     * writeTo then sends.
     */
    public HSNNetData(int iTime, double dSHNet, double dSZNet) {
        this.iTime = iTime;
        this.dSHNet = dSHNet;
        this.dSZNet = dSZNet;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iTime = jceDecoder.readInt(this.iTime, 0, false);
        this.dSHNet = jceDecoder.readDouble(this.dSHNet, 1, false);
        this.dSZNet = jceDecoder.readDouble(this.dSZNet, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iTime, 0);
        jceEncoder.writeDouble(this.dSHNet, 1);
        jceEncoder.writeDouble(this.dSZNet, 2);
        jceEncoder.endWrite();
    }
}
