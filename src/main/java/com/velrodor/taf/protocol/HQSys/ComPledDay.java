/*
 * Describes one dated record as a Jce struct at tags 1 to 6, with tag 0 unused: an int date, three
 * long volumes, a float rate and an array of ComPledHold entries. The constructor parameters
 * follow tag order, not the field declaration order, so callers must pass fRateCom fourth and
 * lPledVolCom fifth. readFrom and writeTo walk the tags identically.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ComPledDay extends JceStruct {
    /**
     * Prototype array with a single default ComPledHold, shared by all ComPledDay instances,
     * through which readArray learns the element type for tag 6.
     */
    static ComPledHold[] cache_vPledHold;
    public int iDate = 0;
    public long lPledVolRest = 0;
    public long lPledVolShare = 0;
    public long lPledVolCom = 0;
    public float fRateCom = 0.0f;
    public ComPledHold[] vPledHold = null;

    public ComPledDay() {
    }

    public ComPledDay(int iDate, long lPledVolRest, long lPledVolShare, float fRateCom, long lPledVolCom, ComPledHold[] vPledHold) {
        this.iDate = iDate;
        this.lPledVolRest = lPledVolRest;
        this.lPledVolShare = lPledVolShare;
        this.fRateCom = fRateCom;
        this.lPledVolCom = lPledVolCom;
        this.vPledHold = vPledHold;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iDate = jceDecoder.readInt(this.iDate, 1, false);
        this.lPledVolRest = jceDecoder.readLong(this.lPledVolRest, 2, false);
        this.lPledVolShare = jceDecoder.readLong(this.lPledVolShare, 3, false);
        this.fRateCom = jceDecoder.readFloat(this.fRateCom, 4, false);
        this.lPledVolCom = jceDecoder.readLong(this.lPledVolCom, 5, false);
        this.vPledHold = jceDecoder.readArray(cache_vPledHold, 6, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iDate, 1);
        jceEncoder.writeLong(this.lPledVolRest, 2);
        jceEncoder.writeLong(this.lPledVolShare, 3);
        jceEncoder.writeFloat(this.fRateCom, 4);
        jceEncoder.writeLong(this.lPledVolCom, 5);
        // Only the holder array can be omitted; every numeric field is written even when zero.
        if (this.vPledHold != null) {
            jceEncoder.writeArray(this.vPledHold, 6);
        }
        jceEncoder.endWrite();
    }

    static {
        cache_vPledHold = new ComPledHold[1];
        ComPledHold comPledHold = new ComPledHold();
        cache_vPledHold[0] = comPledHold;
    }
}
