/*
 * Encodes an app id, a user id and an int uid type as Jce tags 0 to 2, with readFrom and writeTo
 * using the same tags in the same order. The two strings are written with no null check, unlike
 * most structs here, so whatever those fields hold, null included, reaches writeString.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Asks the push server for the message-center columns of an app and user.
 */
public final class GetColumnsOemReq extends JceStruct {
    public String sAppId = "";
    public String sUid = "";
    public int eUidType = 0;

    public GetColumnsOemReq() {
    }

    public GetColumnsOemReq(String sAppId, String sUid, int eUidType) {
        this.sAppId = sAppId;
        this.sUid = sUid;
        this.eUidType = eUidType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sAppId = _is.readString(0, false);
        this.sUid = _is.readString(1, false);
        // eUidType goes out and comes back as a plain int at tag 2.
        this.eUidType = _is.readInt(this.eUidType, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeString(this.sAppId, 0);
        _os.writeString(this.sUid, 1);
        _os.writeInt(this.eUidType, 2);
        _os.endWrite();
    }
}
