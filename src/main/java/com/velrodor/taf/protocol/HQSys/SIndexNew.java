/*
 * Carries an array of SIndexDataNew records under tag 1. readFrom replaces vData with the decoded
 * array, and writeTo writes it only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndexNew extends JceStruct {
    public SIndexDataNew[] vData;
    static SIndexDataNew[] defaultVData;

    public SIndexNew() {
        this.vData = null;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.vData = decoder.readArray(SIndexNew.defaultVData, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vData) {
            encoder.writeArray(this.vData, 1);
        }
        encoder.endWrite();
    }

    public SIndexNew(final SIndexDataNew[] vData) {
        this.vData = vData;
    }

    static {
        // readArray receives this single-element default array. Because its result is assigned to
        // vData, the element type must stay SIndexDataNew.
        SIndexNew.defaultVData = new SIndexDataNew[1];
        SIndexNew.defaultVData[0] = new SIndexDataNew();
    }
}
