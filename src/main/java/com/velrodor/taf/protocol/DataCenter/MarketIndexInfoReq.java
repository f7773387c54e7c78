/*
 * Builds a request of three strings at tags 0 to 2 and an int page code at tag 3 for the JCE
 * encoder and decoder. The precision flag from endRead is kept for writeTo, which sets it on the
 * encoder before writing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketIndexInfoReq extends JceStruct {
    /** 用户GUID */
    public String sGuid = "";
    /** 产品字符串 */
    public String sXua = "";
    /** 用户UID */
    public String sUid = "";
    /** 页面编码 */
    public int iPageCode = 0;

    public MarketIndexInfoReq() {
    }

    public MarketIndexInfoReq(String sGuid, String sXua, String sUid, int iPageCode) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.iPageCode = iPageCode;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();

        this.sGuid = jd.readString(0, false);

        this.sXua = jd.readString(1, false);

        this.sUid = jd.readString(2, false);

        // Only this read passes true as the third argument; the string reads pass false.
        this.iPageCode = jd.readInt(this.iPageCode, 3, true);

        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jos) {
        jos.setDoublePrecision(_jce_double_precision_);
        // Each string is written only when non-null.
        if (null != this.sGuid) {
            jos.writeString(this.sGuid, 0);
        }

        if (null != this.sXua) {
            jos.writeString(this.sXua, 1);
        }

        if (null != this.sUid) {
            jos.writeString(this.sUid, 2);
        }

        // The page code is written unconditionally, 0 by default, so every encoded request carries
        // tag 3.
        jos.writeInt(this.iPageCode, 3);

        jos.endWrite();
    }
}
