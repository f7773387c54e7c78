/*
 * Record pairing a string at tag 0 with a string array at tag 1. Each is skipped on write when
 * null. On read, both are overwritten with the decoder's results, since neither read passes a
 * fallback.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HNameUsedBefore extends JceStruct {
    /**
     * Sample array handed to readStringArray to fix the element type. Nothing in this class writes
     * it.
     */
    static String[] cache_vPinyin = new String[]{""};

    public String sName = "";
    public String[] vPinyin = null;

    public HNameUsedBefore() {
    }

    public HNameUsedBefore(String sName, String[] vPinyin) {
        this.sName = sName;
        this.vPinyin = vPinyin;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sName = jceDecoder.readString(0, false);
        this.vPinyin = jceDecoder.readStringArray(cache_vPinyin, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 0);
        }
        if (this.vPinyin != null) {
            jceEncoder.writeStringArray(this.vPinyin, 1);
        }
        jceEncoder.endWrite();
    }
}
