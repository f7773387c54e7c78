/*
 * Carries a code and a name as tags 1 and 2 of a Jce struct; readFrom and writeTo use the same
 * tags, and tag 0 is never used.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BlockBasicInfo extends JceStruct {
    public String sCode = "";
    public String sName = "";

    public BlockBasicInfo() {
    }

    public BlockBasicInfo(String sCode, String sName) {
        this.sCode = sCode;
        this.sName = sName;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Strings are read without a fallback argument, unlike numeric fields elsewhere in this
        // package.
        this.sCode = jceDecoder.readString(1, false);
        this.sName = jceDecoder.readString(2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null string writes nothing, so the reader finds that tag missing.
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 2);
        }
        jceEncoder.endWrite();
    }
}
