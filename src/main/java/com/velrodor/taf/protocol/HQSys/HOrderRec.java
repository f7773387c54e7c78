/*
 * Encodes a long under tag 0 and an int under tag 1 and decodes them from the same tags. Both
 * fields are primitives, so there are no null checks and both tags are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderRec extends JceStruct {
    public long lVolume = 0L;
    public int eStatus = 0;

    public HOrderRec() {
    }

    public HOrderRec(long lVolume, int eStatus) {
        this.lVolume = lVolume;
        this.eStatus = eStatus;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.lVolume = jceDecoder.readLong(this.lVolume, 0, false);
        this.eStatus = jceDecoder.readInt(this.eStatus, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Set on the encoder before the first write, using the value readFrom last took from
        // endRead.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeLong(this.lVolume, 0);
        jceEncoder.writeInt(this.eStatus, 1);
        jceEncoder.endWrite();
    }
}
