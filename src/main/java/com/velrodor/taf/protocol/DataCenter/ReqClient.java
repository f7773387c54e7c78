/*
 * Two strings, sUserId and sXua, on tags 0 and 1; each is read with the flag set to false and
 * written only when it is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReqClient extends JceStruct {
    public String sUserId;
    public String sXua;

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sUserId = decoder.readString(0, false);
        this.sXua = decoder.readString(1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Precision is set from the value endRead returned before either string is written.
        encoder.setDoublePrecision(this._jce_double_precision_);
        String str = this.sUserId;
        if (str != null)
            encoder.writeString(str, 0);
        str = this.sXua;
        if (str != null)
            encoder.writeString(str, 1);
        encoder.endWrite();
    }

    public ReqClient() {
        this.sUserId = "";
        this.sXua = "";
    }

    public ReqClient(String sUserId, String sXua) {
        // Empty defaults are overwritten by the arguments, so a null argument leaves its tag out
        // of writeTo.
        this.sUserId = "";
        this.sXua = "";
        this.sUserId = sUserId;
        this.sXua = sXua;
    }
}
