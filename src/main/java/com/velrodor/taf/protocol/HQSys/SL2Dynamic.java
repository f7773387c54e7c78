/*
 * Carries an array of SL2DynamicData records under tag 1. When vData is null, as after the
 * no-argument constructor, writeTo leaves the array out.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SL2Dynamic extends JceStruct {
    public SL2DynamicData[] vData;
    static SL2DynamicData[] defaultVData;

    public SL2Dynamic() {
        this.vData = null;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        // The result replaces vData as a whole, so any array set before readFrom is dropped rather
        // than merged.
        this.vData = decoder.readArray(SL2Dynamic.defaultVData, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        // The precision saved by endRead is handed to the encoder first, and endWrite then closes
        // the struct.
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vData) {
            encoder.writeArray(this.vData, 1);
        }
        encoder.endWrite();
    }

    public SL2Dynamic(final SL2DynamicData[] vData) {
        this.vData = vData;
    }

    static {
        SL2Dynamic.defaultVData = new SL2DynamicData[1];
        SL2Dynamic.defaultVData[0] = new SL2DynamicData();
    }
}
