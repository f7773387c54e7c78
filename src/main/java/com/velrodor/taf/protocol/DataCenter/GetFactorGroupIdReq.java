/*
 * Request with a group id string at tag 0 and an int mode at tag 1. readFrom decodes them and
 * writeTo encodes them in that tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetFactorGroupIdReq extends JceStruct {
    public String groupId;
    public int mode;

    public GetFactorGroupIdReq() {
        this.groupId = "";
        this.mode = 0;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceDecoder _jceInputStream) {
        _jceInputStream.beginRead();
        this.groupId = _jceInputStream.readString(0, false);
        // The existing mode, which is 0 on a new instance, is passed as readInt's first argument.
        this.mode = _jceInputStream.readInt(this.mode, 1, false);
        this._jce_double_precision_ = _jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jceOutputStream) {
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // A null group id is skipped, so only tag 1 is written; the mode is written every time.
        if (this.groupId != null) {
            _jceOutputStream.writeString(this.groupId, 0);
        }
        _jceOutputStream.writeInt(this.mode, 1);
        _jceOutputStream.endWrite();
    }

    public GetFactorGroupIdReq(String groupId, int mode) {
        this.groupId = groupId;
        this.mode = mode;
    }
}
