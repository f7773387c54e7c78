/*
 * Request that pairs a business id string at tag 0 with a StkCodeInfo struct at tag 1. readFrom
 * decodes the struct through the static cache_stStkCodeInfo template. writeTo writes each field
 * only when it is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetJjxqListReq extends JceStruct {
    /**
     * Template instance for readStruct, built once and shared by every GetJjxqListReq.
     */
    static StkCodeInfo cache_stStkCodeInfo = new StkCodeInfo();
    public String sBusId;
    public StkCodeInfo stStkCodeInfo;

    public GetJjxqListReq() {
        this.sBusId = "";
        // The struct starts null, so a default request encodes only tag 0, as an empty string.
        this.stStkCodeInfo = null;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceDecoder _jceInputStream) {
        _jceInputStream.beginRead();
        this.sBusId = _jceInputStream.readString(0, false);
        this.stStkCodeInfo = _jceInputStream.readStruct(cache_stStkCodeInfo, 1, false);
        this._jce_double_precision_ = _jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jceOutputStream) {
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.sBusId != null) {
            _jceOutputStream.writeString(this.sBusId, 0);
        }
        if (this.stStkCodeInfo != null) {
            _jceOutputStream.writeStruct(this.stStkCodeInfo, 1);
        }
        _jceOutputStream.endWrite();
    }

    public GetJjxqListReq(String sBusId, StkCodeInfo stStkCodeInfo) {
        this.sBusId = sBusId;
        this.stStkCodeInfo = stStkCodeInfo;
    }
}
