/*
 * Holds an array of SIndexData records, carried as one JCE struct with the array under tag 1.
 * readFrom and writeTo must both use that same tag, or a written struct will not read back.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndex extends JceStruct {
    public SIndexData[] vData;
    static SIndexData[] defaultVData;

    public SIndex() {
        this.vData = null;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.vData = decoder.readArray(SIndex.defaultVData, 1, false);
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

    public SIndex(final SIndexData[] vData) {
        this.vData = vData;
    }

    static {
        // The one-element array is what readArray receives. Its result is assigned straight to
        // vData, so the element type must stay SIndexData.
        SIndex.defaultVData = new SIndexData[1];
        SIndex.defaultVData[0] = new SIndexData();
    }
}
