/*
 * Request header carrying two strings, sGuid at tag 0 and sXua at tag 1. writeTo encodes them and
 * readFrom decodes them in the same tag order, and either string is left out of the output when
 * null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求头
 */
public final class Header extends JceStruct {
    public String sGuid;
    public String sXua;

    public Header() {
        this.sGuid = "";
        this.sXua = "";
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sGuid = this.sGuid;
        if (sGuid != null) {
            jceEncoder.writeString(sGuid, 0);
        }
        String sXua = this.sXua;
        if (sXua != null) {
            jceEncoder.writeString(sXua, 1);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sGuid = jceDecoder.readString(0, false);
        this.sXua = jceDecoder.readString(1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * Keeps the arguments as passed. A null here, unlike the empty default of the no-argument
     * constructor, leaves that tag out of the encoding.
     */
    public Header(String sGuid, String sXua) {
        this.sGuid = sGuid;
        this.sXua = sXua;
    }
}
