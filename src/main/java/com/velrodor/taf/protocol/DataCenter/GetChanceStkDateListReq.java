/*
 * Request with a single business-id string at tag 0. readFrom decodes it and writeTo encodes it,
 * omitting the tag when the id is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetChanceStkDateListReq extends JceStruct {
    public String sBusId;

    public GetChanceStkDateListReq() {
        // Defaults to an empty string, so a fresh request still writes tag 0.
        this.sBusId = "";
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceDecoder _jceInputStream) {
        _jceInputStream.beginRead();
        this.sBusId = _jceInputStream.readString(0, false);
        // Keeps the precision value that endRead returns, so writeTo can pass it back to the
        // encoder.
        this._jce_double_precision_ = _jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jceOutputStream) {
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.sBusId != null) {
            _jceOutputStream.writeString(this.sBusId, 0);
        }
        _jceOutputStream.endWrite();
    }

    public GetChanceStkDateListReq(String sBusId) {
        this.sBusId = sBusId;
    }
}
