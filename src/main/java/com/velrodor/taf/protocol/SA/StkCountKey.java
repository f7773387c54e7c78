/*
 * Keys a stock count by a user id string held under JCE tag 0. writeTo omits the tag when sUid is
 * null. readFrom decodes the tag between beginRead and endRead and saves the precision flag that
 * writeTo later returns to the encoder.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkCountKey extends JceStruct {
    public String sUid = "";

    public StkCountKey() {
    }

    public StkCountKey(String sUid) {
        this.sUid = sUid;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        sUid = decoder.readString(0, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (this.sUid != null) {
            encoder.writeString(this.sUid, 0);
        }
        encoder.endWrite();
    }
}
