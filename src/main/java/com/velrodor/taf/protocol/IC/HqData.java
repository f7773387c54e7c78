/*
 * Holds a nested DateTime plus six numeric fields named open, high, low, close, volume and amount,
 * under tags 1 through 7 in that order. The DateTime is decoded against a static prototype. On
 * write it is skipped when null, so an instance made with the no-arg constructor produces output
 * starting at tag 2. Every primitive field is always written.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HqData extends JceStruct {
    /**
     * This prototype tells readStruct the nested type at tag 1 and is shared by all HqData
     * instances.
     */
    static DateTime cache_stDateTime = new DateTime();
    public double fAmount;
    public double fClose;
    public double fHigh;
    public double fLow;
    public double fOpen;
    public long lVolume;
    public DateTime stDateTime;

    public HqData() {
        this.stDateTime = null;
        this.fOpen = 0.0d;
        this.fHigh = 0.0d;
        this.fLow = 0.0d;
        this.fClose = 0.0d;
        this.lVolume = 0L;
        this.fAmount = 0.0d;
    }

    public HqData(DateTime stDateTime, double fOpen, double fHigh, double fLow, double fClose, long lVolume, double fAmount) {
        this.stDateTime = stDateTime;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fClose = fClose;
        this.lVolume = lVolume;
        this.fAmount = fAmount;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stDateTime = jceDecoder.readStruct(cache_stDateTime, 1, false);
        this.fOpen = jceDecoder.readDouble(this.fOpen, 2, false);
        this.fHigh = jceDecoder.readDouble(this.fHigh, 3, false);
        this.fLow = jceDecoder.readDouble(this.fLow, 4, false);
        this.fClose = jceDecoder.readDouble(this.fClose, 5, false);
        // Tag 6 is the only 64-bit integer field here, so its read and write calls must both stay
        // the long variants.
        this.lVolume = jceDecoder.readLong(this.lVolume, 6, false);
        this.fAmount = jceDecoder.readDouble(this.fAmount, 7, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // The field is copied to a local before the null test and write, the same pattern used for
        // every reference field in this package.
        DateTime dateTime = this.stDateTime;
        if (dateTime != null) {
            jceEncoder.writeStruct(dateTime, 1);
        }
        jceEncoder.writeDouble(this.fOpen, 2);
        jceEncoder.writeDouble(this.fHigh, 3);
        jceEncoder.writeDouble(this.fLow, 4);
        jceEncoder.writeDouble(this.fClose, 5);
        jceEncoder.writeLong(this.lVolume, 6);
        jceEncoder.writeDouble(this.fAmount, 7);
        jceEncoder.endWrite();
    }
}
