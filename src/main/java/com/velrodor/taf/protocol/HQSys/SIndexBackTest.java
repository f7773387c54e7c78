/*
 * Carries an array of SIndexBackTestData records under tag 1. readFrom decodes it, and writeTo
 * encodes it only when vData is non-null, so a default-constructed instance writes no array at
 * all.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndexBackTest extends JceStruct {
    public SIndexBackTestData[] vData;
    static SIndexBackTestData[] defaultVData;

    public SIndexBackTest() {
        this.vData = null;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.vData = decoder.readArray(SIndexBackTest.defaultVData, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        // The precision returned by the last endRead goes to the encoder before any field is
        // written, so a decoded struct is encoded again with the setting it was read with.
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vData) {
            encoder.writeArray(this.vData, 1);
        }
        encoder.endWrite();
    }

    public SIndexBackTest(final SIndexBackTestData[] vData) {
        this.vData = vData;
    }

    static {
        SIndexBackTest.defaultVData = new SIndexBackTestData[1];
        SIndexBackTest.defaultVData[0] = new SIndexBackTestData();
    }
}
