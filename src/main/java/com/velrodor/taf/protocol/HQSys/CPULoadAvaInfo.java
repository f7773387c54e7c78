/*
 * Packs three float load figures as tags 0, 1 and 2 of a Jce struct. Each field is read with its
 * current value as fallback and is always written, so the encoded form holds all three even when
 * they are 0.0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CPULoadAvaInfo extends JceStruct {
    public float f1MinLoadAvg = 0.0f;
    public float f5MinLoadAvg = 0.0f;
    public float f15MinLoadAvg = 0.0f;

    public CPULoadAvaInfo() {
    }

    public CPULoadAvaInfo(float f1MinLoadAvg, float f5MinLoadAvg, float f15MinLoadAvg) {
        this.f1MinLoadAvg = f1MinLoadAvg;
        this.f5MinLoadAvg = f5MinLoadAvg;
        this.f15MinLoadAvg = f15MinLoadAvg;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.f1MinLoadAvg = jceDecoder.readFloat(this.f1MinLoadAvg, 0, false);
        this.f5MinLoadAvg = jceDecoder.readFloat(this.f5MinLoadAvg, 1, false);
        this.f15MinLoadAvg = jceDecoder.readFloat(this.f15MinLoadAvg, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The precision flag saved by the last readFrom is applied before the floats are written,
        // so an object built by a constructor encodes with whatever value JceStruct starts that
        // flag at.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeFloat(this.f1MinLoadAvg, 0);
        jceEncoder.writeFloat(this.f5MinLoadAvg, 1);
        jceEncoder.writeFloat(this.f15MinLoadAvg, 2);
        jceEncoder.endWrite();
    }
}
