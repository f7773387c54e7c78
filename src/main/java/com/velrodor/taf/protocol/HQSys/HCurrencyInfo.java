/*
 * Code and name pair for one currency, read from tags 0 and 1 and written back under the same
 * tags; it is the element type of the array in HCurrencyInfoRsp.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCurrencyInfo extends JceStruct {
    public String sCode = "";
    public String sName = "";

    public HCurrencyInfo() {
    }

    public HCurrencyInfo(String sCode, String sName) {
        this.sCode = sCode;
        this.sName = sName;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sCode = jceDecoder.readString(0, false);
        this.sName = jceDecoder.readString(1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Each string is written only when non-null, so setting sCode to null drops tag 0 from the
        // output while tag 1 still follows.
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 0);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 1);
        }
        jceEncoder.endWrite();
    }
}
