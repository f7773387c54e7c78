/*
 * Groups three strings, sGUID, sUserID and sUniqueID, under tags 0, 1 and 2. It is encoded nested
 * inside SendCodeReq at that struct's tag 0. readFrom and writeTo must keep the same tag for each
 * field.
 */
package com.velrodor.taf.protocol.COMMON;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UniqueStr extends JceStruct {
    public String sGUID = "";
    public String sUserID = "";
    public String sUniqueID = "";

    public UniqueStr() {
    }

    public UniqueStr(String sGUID, String sUserID, String sUniqueID) {
        this.sGUID = sGUID;
        this.sUserID = sUserID;
        this.sUniqueID = sUniqueID;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sGUID = _is.readString(0, false);
        this.sUserID = _is.readString(1, false);
        this.sUniqueID = _is.readString(2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Each string is written only when it is non-null, so a null field leaves its tag out of
        // the output entirely.
        if (null != this.sGUID) {
            _os.writeString(this.sGUID, 0);
        }
        if (null != this.sUserID) {
            _os.writeString(this.sUserID, 1);
        }
        if (null != this.sUniqueID) {
            _os.writeString(this.sUniqueID, 2);
        }
        _os.endWrite();
    }
}
