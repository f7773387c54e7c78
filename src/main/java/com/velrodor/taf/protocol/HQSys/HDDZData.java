/*
 * Record with two ints, iTime and iDate, at tags 0 and 1, and three HTolMoneyFlow structs,
 * stMfAmt, stMfVol and stMfNum, at tags 2 to 4. Each struct has its own static sample passed to
 * readStruct, and writeTo skips any struct that is null while always writing both ints.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDDZData extends JceStruct {
    /**
     * Three separate samples, one per struct field, all static and so shared across every
     * HDDZData.
     */
    static HTolMoneyFlow cache_stMfAmt = new HTolMoneyFlow();
    static HTolMoneyFlow cache_stMfVol = new HTolMoneyFlow();
    static HTolMoneyFlow cache_stMfNum = new HTolMoneyFlow();

    public int iTime = 0;
    public int iDate = 0;
    public HTolMoneyFlow stMfAmt = null;
    public HTolMoneyFlow stMfVol = null;
    public HTolMoneyFlow stMfNum = null;

    public HDDZData() {
    }

    public HDDZData(int iTime, int iDate, HTolMoneyFlow stMfAmt, HTolMoneyFlow stMfVol, HTolMoneyFlow stMfNum) {
        this.iTime = iTime;
        this.iDate = iDate;
        this.stMfAmt = stMfAmt;
        this.stMfVol = stMfVol;
        this.stMfNum = stMfNum;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iTime = jceDecoder.readInt(this.iTime, 0, false);
        this.iDate = jceDecoder.readInt(this.iDate, 1, false);
        this.stMfAmt = jceDecoder.readStruct(cache_stMfAmt, 2, false);
        this.stMfVol = jceDecoder.readStruct(cache_stMfVol, 3, false);
        this.stMfNum = jceDecoder.readStruct(cache_stMfNum, 4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iTime, 0);
        jceEncoder.writeInt(this.iDate, 1);
        // With only stMfVol null, for example, the output carries tags 0, 1, 2 and 4, and the
        // reader sees no tag 3.
        if (this.stMfAmt != null) {
            jceEncoder.writeStruct(this.stMfAmt, 2);
        }
        if (this.stMfVol != null) {
            jceEncoder.writeStruct(this.stMfVol, 3);
        }
        if (this.stMfNum != null) {
            jceEncoder.writeStruct(this.stMfNum, 4);
        }
        jceEncoder.endWrite();
    }
}
