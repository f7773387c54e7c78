/*
 * Request with two strings, a business id at tag 0 and an xua at tag 1. readFrom decodes them in
 * tag order, and writeTo encodes them, dropping either tag when its field is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetHomePageLabsReq extends JceStruct {
    public String sBusId;
    public String sXua;

    public GetHomePageLabsReq() {
        this.sBusId = "";
        // Both strings start empty, so a fresh request writes both tags.
        this.sXua = "";
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceDecoder _jceInputStream) {
        _jceInputStream.beginRead();
        this.sBusId = _jceInputStream.readString(0, false);
        this.sXua = _jceInputStream.readString(1, false);
        // The precision value from endRead is kept so that the next writeTo sets it on the encoder
        // first.
        this._jce_double_precision_ = _jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jceOutputStream) {
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.sBusId != null) {
            _jceOutputStream.writeString(this.sBusId, 0);
        }
        if (this.sXua != null) {
            _jceOutputStream.writeString(this.sXua, 1);
        }
        _jceOutputStream.endWrite();
    }

    public GetHomePageLabsReq(String sBusId, String sXua) {
        this.sBusId = sBusId;
        this.sXua = sXua;
    }
}
