/*
 * Carries a begin version string and an end version string as two optional tags, 0 and 1. Each
 * string is written only when non-null, and readFrom reads both as optional, so either end may be
 * missing from the encoded data.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class VersionRange extends JceStruct {
    public String sBeginVer = "";
    public String sEndVer = "";

    public VersionRange() {
    }

    public VersionRange(String sBeginVer, String sEndVer) {
        this.sBeginVer = sBeginVer;
        this.sEndVer = sEndVer;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBeginVer = jceDecoder.readString(0, false);
        this.sEndVer = jceDecoder.readString(1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // An empty string is still written; only null skips the tag.
        if (this.sBeginVer != null) {
            jceEncoder.writeString(this.sBeginVer, 0);
        }
        if (this.sEndVer != null) {
            jceEncoder.writeString(this.sEndVer, 1);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int n) {
    }
}
