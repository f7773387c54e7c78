/*
 * Four-field quote supplement encoded as JCE tags 1 to 4, with no tag 0, and nested at tag 50 of
 * OptStockHqEx. All fields are primitives, so writeTo has no null guards and passes every field to
 * the encoder. readFrom hands the decoder each field's current value in the same tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OptStockPrePostInfo extends JceStruct {
    public short shtStatus;
    public double fNowPrice;
    public double fChg;
    public double fChgValue;

    public OptStockPrePostInfo() {
        this.shtStatus = (short) 0;
        this.fNowPrice = 0.0d;
        this.fChg = 0.0d;
        this.fChgValue = 0.0d;
    }

    public OptStockPrePostInfo(short shtStatus, double fNowPrice, double fChg, double fChgValue) {
        this.shtStatus = shtStatus;
        this.fNowPrice = fNowPrice;
        this.fChg = fChg;
        this.fChgValue = fChgValue;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Tags start at 1 here; the numbering is shared with writeTo, and a change to it must be
        // made in both methods.
        this.shtStatus = jceDecoder.readShort(this.shtStatus, 1, false);
        this.fNowPrice = jceDecoder.readDouble(this.fNowPrice, 2, false);
        this.fChg = jceDecoder.readDouble(this.fChg, 3, false);
        this.fChgValue = jceDecoder.readDouble(this.fChgValue, 4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.writeShort(this.shtStatus, 1);
        jceOutputStream.writeDouble(this.fNowPrice, 2);
        jceOutputStream.writeDouble(this.fChg, 3);
        jceOutputStream.writeDouble(this.fChgValue, 4);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
