/*
 * Holds static settings: three boolean flags bCAS, bVCM and bPOS, two double limit prices and an
 * int warrantType, at tags 0 to 5. All fields are primitive, so writeTo always emits all six tags.
 * readFrom passes each field's current value as the fallback for any tag the sender left out.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStaticDataHK extends JceStruct {
    public boolean bCAS = false;
    public boolean bVCM = false;
    public boolean bPOS = false;
    public double dOpenHighLimitPrice = 0.0;
    public double dOpenLowLimitPrice = 0.0;
    public int warrantType = 0;

    public HStaticDataHK() {
    }

    public HStaticDataHK(boolean bCAS, boolean bVCM, boolean bPOS, double dOpenHighLimitPrice, double dOpenLowLimitPrice, int warrantType) {
        this.bCAS = bCAS;
        this.bVCM = bVCM;
        this.bPOS = bPOS;
        // The two limit prices are set independently, and nothing here checks that the high price
        // is at least the low one.
        this.dOpenHighLimitPrice = dOpenHighLimitPrice;
        this.dOpenLowLimitPrice = dOpenLowLimitPrice;
        this.warrantType = warrantType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Fields are read in tag order 0 to 5, matching writeTo. A new field would need the next
        // free tag, 6, on both sides.
        this.bCAS = jceDecoder.readBoolean(this.bCAS, 0, false);
        this.bVCM = jceDecoder.readBoolean(this.bVCM, 1, false);
        this.bPOS = jceDecoder.readBoolean(this.bPOS, 2, false);
        this.dOpenHighLimitPrice = jceDecoder.readDouble(this.dOpenHighLimitPrice, 3, false);
        this.dOpenLowLimitPrice = jceDecoder.readDouble(this.dOpenLowLimitPrice, 4, false);
        this.warrantType = jceDecoder.readInt(this.warrantType, 5, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Booleans are written even when false, so a default instance still encodes all three
        // flags.
        jceEncoder.writeBoolean(this.bCAS, 0);
        jceEncoder.writeBoolean(this.bVCM, 1);
        jceEncoder.writeBoolean(this.bPOS, 2);
        jceEncoder.writeDouble(this.dOpenHighLimitPrice, 3);
        jceEncoder.writeDouble(this.dOpenLowLimitPrice, 4);
        jceEncoder.writeInt(this.warrantType, 5);
        jceEncoder.endWrite();
    }
}
