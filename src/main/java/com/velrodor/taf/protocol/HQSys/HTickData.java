/*
 * Encodes one tick record of five primitives under tags 0 to 4: a short, an int, a float, a long
 * and another short. readFrom and writeTo handle the tags in the same order with matching typed
 * calls. None of the fields can be null, so every tag is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTickData extends JceStruct {
    public short shtMinute = 0;
    public int iTime = 0;
    public float fNowPrice = 0.0f;
    /**
     * Held as a long and moved with readLong and writeLong at tag 3, so the Java side can hold
     * values above Integer.MAX_VALUE, for example 3000000000L.
     */
    public long uiNowVol = 0L;
    public short shtInOutFlag = 0;

    public HTickData() {
    }

    public HTickData(short shtMinute, int iTime, float fNowPrice, long uiNowVol, short shtInOutFlag) {
        this.shtMinute = shtMinute;
        this.iTime = iTime;
        this.fNowPrice = fNowPrice;
        this.uiNowVol = uiNowVol;
        this.shtInOutFlag = shtInOutFlag;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.shtMinute = jceDecoder.readShort(this.shtMinute, 0, false);
        this.iTime = jceDecoder.readInt(this.iTime, 1, false);
        this.fNowPrice = jceDecoder.readFloat(this.fNowPrice, 2, false);
        this.uiNowVol = jceDecoder.readLong(this.uiNowVol, 3, false);
        this.shtInOutFlag = jceDecoder.readShort(this.shtInOutFlag, 4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtMinute, 0);
        jceEncoder.writeInt(this.iTime, 1);
        jceEncoder.writeFloat(this.fNowPrice, 2);
        jceEncoder.writeLong(this.uiNowVol, 3);
        jceEncoder.writeShort(this.shtInOutFlag, 4);
        jceEncoder.endWrite();
    }
}
