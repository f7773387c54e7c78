/*
 * Holds an int, a float, two longs and a short and moves them through JCE tags 0 to 4 in matching
 * order both ways. Every field is a primitive, so writeTo has no null checks and always emits all
 * five tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinDataAuc extends JceStruct {
    /**
     * Declared int and paired with readInt and writeInt at tag 0, unlike shtDir, which uses the
     * short methods at tag 4.
     */
    public int shtTime = 0;
    public float fNow = 0.0f;
    public long lVol = 0L;
    public long lUmVol = 0L;
    public short shtDir = 0;

    public HRTMinDataAuc() {
    }

    public HRTMinDataAuc(int shtTime, float fNow, long lVol, long lUmVol, short shtDir) {
        this.shtTime = shtTime;
        this.fNow = fNow;
        this.lVol = lVol;
        this.lUmVol = lUmVol;
        this.shtDir = shtDir;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.shtTime = jceDecoder.readInt(this.shtTime, 0, false);
        this.fNow = jceDecoder.readFloat(this.fNow, 1, false);
        this.lVol = jceDecoder.readLong(this.lVol, 2, false);
        this.lUmVol = jceDecoder.readLong(this.lUmVol, 3, false);
        this.shtDir = jceDecoder.readShort(this.shtDir, 4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Set before any field is written, from the value stored by the last readFrom.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.shtTime, 0);
        jceEncoder.writeFloat(this.fNow, 1);
        jceEncoder.writeLong(this.lVol, 2);
        jceEncoder.writeLong(this.lUmVol, 3);
        jceEncoder.writeShort(this.shtDir, 4);
        jceEncoder.endWrite();
    }
}
