/*
 * Wraps a single string, sOrgId, encoded as tag 1. writeTo leaves the tag out when the string is
 * null, otherwise writes it, and then closes with endWrite.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PsHeaderInfo extends JceStruct {
    public String sOrgId = "";

    public PsHeaderInfo() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sOrgId = decoder.readString(1, false);
        // The decoder's double-precision setting returned by endRead is kept so that writeTo can
        // pass it back to the encoder first.
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sOrgId != null) {
            encoder.writeString(this.sOrgId, 1);
        }

        encoder.endWrite();
    }

    public PsHeaderInfo(String sOrgId) {
        this.sOrgId = sOrgId;
    }
}
