/*
 * Carries a request keyed by sOtherCode at tag 3, with sGuid, sXua and sUid strings at tags 0 to
 * 2. readFrom passes true only for tag 3, while the other three strings are read with false and
 * are skipped on write when null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OtherInfoReq extends JceStruct {
    public String sGuid = "";
    public String sXua = "";
    public String sUid = "";
    public String sOtherCode = "";

    public OtherInfoReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        sGuid = jd.readString(0, false);
        sXua = jd.readString(1, false);
        sUid = jd.readString(2, false);
        sOtherCode = jd.readString(3, true);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(_jce_double_precision_);
        if (sGuid != null ) {
            jce.writeString(sGuid, 0);
        }
        if (sXua != null ) {
            jce.writeString(sXua, 1);
        }
        if (sUid != null ) {
            jce.writeString(sUid, 2);
        }
        // Unlike tags 0 to 2, this string is written with no null check; the no-argument
        // constructor starts it as an empty string.
        jce.writeString(sOtherCode, 3);
        jce.endWrite();
    }

    public OtherInfoReq(String sGuid, String sXua, String sUid, String sOtherCode) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.sOtherCode = sOtherCode;
    }
}
