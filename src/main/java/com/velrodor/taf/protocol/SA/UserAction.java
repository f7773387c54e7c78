/*
 * Pairs a user id string at JCE tag 0 with an integer iAction at tag 1. readFrom reads both in tag
 * order between beginRead and endRead, passing the current iAction with its tag. writeTo always
 * writes iAction but skips tag 0 when sUid is null, so a null id still yields a record holding tag
 * 1.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserAction extends JceStruct {
    public String sUid = "";
    public int iAction = 0;

    public UserAction() {
    }

    public UserAction(String sUid, int iAction) {
        this.sUid = sUid;
        this.iAction = iAction;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        sUid = decoder.readString(0, false);
        iAction = decoder.readInt(this.iAction, 1, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (this.sUid != null) {
            encoder.writeString(this.sUid, 0);
        }
        encoder.writeInt(this.iAction, 1);
        encoder.endWrite();
    }
}
