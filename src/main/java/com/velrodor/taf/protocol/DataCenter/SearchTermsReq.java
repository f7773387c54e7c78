/*
 * Request struct with two strings, sXua on tag 0 and sGuid on tag 1, encoded by writeTo and
 * decoded by readFrom in that order. The two-argument constructor takes sXua first, which matches
 * tag order rather than field declaration order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SearchTermsReq extends JceStruct {
    public String sGuid;
    public String sXua;

    public SearchTermsReq() {
        this.sXua = "";
        this.sGuid = "";
    }

    public SearchTermsReq(String sXua, String sGuid) {
        this.sXua = "";
        this.sGuid = "";
        this.sXua = sXua;
        this.sGuid = sGuid;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sXua = this.sXua;
        // Each string is written only when non-null. A null passed to the constructor stays null,
        // and its tag is left out.
        if (sXua != null) {
            jceEncoder.writeString(sXua, 0);
        }
        String sGuid = this.sGuid;
        if (sGuid != null) {
            jceEncoder.writeString(sGuid, 1);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sXua = jceDecoder.readString(0, false);
        this.sGuid = jceDecoder.readString(1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
