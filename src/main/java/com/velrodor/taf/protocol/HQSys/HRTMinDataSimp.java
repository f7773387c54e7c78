/*
 * Keeps one short and two floats under tags 0, 1 and 2, with the same tag numbers and types as the
 * first three fields of HRTMinData.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinDataSimp extends JceStruct {
    public short shtMinute = 0;
    public float fNow = 0.0f;
    public float fAverage = 0.0f;

    public HRTMinDataSimp() {
    }

    public HRTMinDataSimp(short shtMinute, float fNow, float fAverage) {
        this.shtMinute = shtMinute;
        this.fNow = fNow;
        this.fAverage = fAverage;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.shtMinute = jceDecoder.readShort(this.shtMinute, 0, false);
        this.fNow = jceDecoder.readFloat(this.fNow, 1, false);
        this.fAverage = jceDecoder.readFloat(this.fAverage, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Set first, from the value endRead returned on the last readFrom.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtMinute, 0);
        jceEncoder.writeFloat(this.fNow, 1);
        jceEncoder.writeFloat(this.fAverage, 2);
        jceEncoder.endWrite();
    }
}
