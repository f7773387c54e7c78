/*
 * Wraps a single SIndexBackTestData result under tag 1 in both readFrom and writeTo. The precision
 * value captured when decoding is passed back to the encoder on write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexBackTestDataRsp extends JceStruct {
    static SIndexBackTestData cache_sIndexBackTestData;

    public SIndexBackTestData sIndexBackTestData = null;

    public SGetIndexBackTestDataRsp() {
    }

    public SGetIndexBackTestDataRsp(SIndexBackTestData sIndexBackTestData) {
        this.sIndexBackTestData = sIndexBackTestData;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder _jd) {
        _jd.beginRead();
        // The static cache_sIndexBackTestData is the template for readStruct. It is shared by all
        // instances and is never written to here.
        this.sIndexBackTestData = _jd.readStruct(cache_sIndexBackTestData, 1, false);
        this._jce_double_precision_ = _jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder _je) {
        _je.setDoublePrecision(this._jce_double_precision_);
        // A null result is left out of the output entirely.
        if (this.sIndexBackTestData != null)
            _je.writeStruct(this.sIndexBackTestData, 1);
        _je.endWrite();
    }

    static {
        cache_sIndexBackTestData = new SIndexBackTestData();
    }
}
