/*
 * Record of two longs at tags 0 and 2, a double at tag 1, another long at tag 3, a byte at tag 4
 * and a nested HOrderRec array at tag 5. The primitive fields are always written, and the array is
 * written only when non-null. Tag order is the same in readFrom and writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderQueue extends JceStruct {
    /**
     * One-slot prototype, filled by the static block, that tells readArray to build HOrderRec
     * elements for tag 5.
     */
    static HOrderRec[] cache_vOrder = new HOrderRec[1];

    static {
        cache_vOrder[0] = new HOrderRec();
    }

    public long lTime = 0L;
    public double dPrice = 0.0;
    public long lVolume = 0L;
    public long lOrderNum = 0L;
    /**
     * bBuySell is a byte, not a boolean. It goes through readByte and writeByte at tag 4, so any
     * value from -128 to 127 passes unchanged.
     */
    public byte bBuySell = 0;
    public HOrderRec[] vOrder = null;

    public HOrderQueue() {
    }

    public HOrderQueue(long lTime, double dPrice, long lVolume, long lOrderNum, byte bBuySell, HOrderRec[] vOrder) {
        this.lTime = lTime;
        this.dPrice = dPrice;
        this.lVolume = lVolume;
        this.lOrderNum = lOrderNum;
        this.bBuySell = bBuySell;
        this.vOrder = vOrder;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The primitive reads at tags 0 to 4 pass their current values as fallbacks. vOrder at tag
        // 5 takes no fallback and is always reassigned from the decoder.
        this.lTime = jceDecoder.readLong(this.lTime, 0, false);
        this.dPrice = jceDecoder.readDouble(this.dPrice, 1, false);
        this.lVolume = jceDecoder.readLong(this.lVolume, 2, false);
        this.lOrderNum = jceDecoder.readLong(this.lOrderNum, 3, false);
        this.bBuySell = jceDecoder.readByte(this.bBuySell, 4, false);
        this.vOrder = jceDecoder.readArray(cache_vOrder, 5, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeLong(this.lTime, 0);
        jceEncoder.writeDouble(this.dPrice, 1);
        jceEncoder.writeLong(this.lVolume, 2);
        jceEncoder.writeLong(this.lOrderNum, 3);
        jceEncoder.writeByte(this.bBuySell, 4);
        if (this.vOrder != null) {
            jceEncoder.writeArray(this.vOrder, 5);
        }
        jceEncoder.endWrite();
    }
}
