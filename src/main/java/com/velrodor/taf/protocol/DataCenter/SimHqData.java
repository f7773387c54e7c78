/*
 * Struct of nine doubles and one long volume, lVolume, carried on tags 1 to 10; unlike the other
 * structs, it uses no tag 0. writeTo writes every field unconditionally in tag order. readFrom
 * reads the same tags, passing each field's current value as the fallback argument.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SimHqData extends JceStruct {
    public double fAmount;
    public double fChgRatio;
    public double fChgValue;
    public double fClose;
    public double fHigh;
    public double fLow;
    public double fNowPrice;
    public double fOpen;
    public double fZhenfu;
    public long lVolume;

    /**
     * All fields start at zero, and primitives cannot be null, so a default instance still encodes
     * all ten tags.
     */
    public SimHqData() {
        this.fNowPrice = 0.0d;
        this.fOpen = 0.0d;
        this.fHigh = 0.0d;
        this.fLow = 0.0d;
        this.fClose = 0.0d;
        this.lVolume = 0;
        this.fAmount = 0.0d;
        this.fChgValue = 0.0d;
        this.fChgRatio = 0.0d;
        this.fZhenfu = 0.0d;
    }

    /**
     * Arguments follow tag order 1 to 10, with lVolume sixth on tag 6, between fClose and fAmount.
     */
    public SimHqData(double fNowPrice, double fOpen, double fHigh, double fLow, double fClose, long lVolume, double fAmount, double fChgValue, double fChgRatio, double fZhenfu) {
        this.fNowPrice = 0.0d;
        this.fOpen = 0.0d;
        this.fHigh = 0.0d;
        this.fLow = 0.0d;
        this.fClose = 0.0d;
        this.lVolume = 0;
        this.fAmount = 0.0d;
        this.fChgValue = 0.0d;
        this.fChgRatio = 0.0d;
        this.fZhenfu = 0.0d;
        this.fNowPrice = fNowPrice;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fClose = fClose;
        this.lVolume = lVolume;
        this.fAmount = fAmount;
        this.fChgValue = fChgValue;
        this.fChgRatio = fChgRatio;
        this.fZhenfu = fZhenfu;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Tag numbering starts at 1 here; shifting it to 0 would no longer match readFrom's tags.
        jceEncoder.writeDouble(this.fNowPrice, 1);
        jceEncoder.writeDouble(this.fOpen, 2);
        jceEncoder.writeDouble(this.fHigh, 3);
        jceEncoder.writeDouble(this.fLow, 4);
        jceEncoder.writeDouble(this.fClose, 5);
        // lVolume is the only long. It is written with writeLong rather than writeDouble and must
        // be read back with readLong on the same tag.
        jceEncoder.writeLong(this.lVolume, 6);
        jceEncoder.writeDouble(this.fAmount, 7);
        jceEncoder.writeDouble(this.fChgValue, 8);
        jceEncoder.writeDouble(this.fChgRatio, 9);
        jceEncoder.writeDouble(this.fZhenfu, 10);
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.fNowPrice = jceDecoder.readDouble(this.fNowPrice, 1, false);
        this.fOpen = jceDecoder.readDouble(this.fOpen, 2, false);
        this.fHigh = jceDecoder.readDouble(this.fHigh, 3, false);
        this.fLow = jceDecoder.readDouble(this.fLow, 4, false);
        this.fClose = jceDecoder.readDouble(this.fClose, 5, false);
        this.lVolume = jceDecoder.readLong(this.lVolume, 6, false);
        this.fAmount = jceDecoder.readDouble(this.fAmount, 7, false);
        this.fChgValue = jceDecoder.readDouble(this.fChgValue, 8, false);
        this.fChgRatio = jceDecoder.readDouble(this.fChgRatio, 9, false);
        this.fZhenfu = jceDecoder.readDouble(this.fZhenfu, 10, false);
        // The precision returned by endRead is kept so the next writeTo passes it to
        // setDoublePrecision.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
