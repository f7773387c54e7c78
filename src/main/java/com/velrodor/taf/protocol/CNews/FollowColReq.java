/*
 * Carries a follow request as four JCE tags: userId and colId strings, then the colType and opType
 * ints. All four are read with the flag false.
 */
package com.velrodor.taf.protocol.CNews;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FollowColReq extends JceStruct {
    public String userId;
    public String colId;
    public int colType;
    public int opType;

    public FollowColReq() {
        this.userId = "";
        this.colId = "";
        this.colType = 0;
        this.opType = 0;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _d) {
        _d.beginRead();
        this.userId = _d.readString(0, false);
        this.colId = _d.readString(1, false);
        // Each int read passes its current value as the first argument, which is 0 for a
        // default-built request.
        this.colType = _d.readInt(this.colType, 2, false);
        this.opType = _d.readInt(this.opType, 3, false);
        this._jce_double_precision_ = _d.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Strings are skipped when null, while both ints are written even when 0, so tags 2 and 3
        // appear in every encoding.
        if (this.userId != null) {
            _os.writeString(this.userId, 0);
        }
        if (this.colId != null) {
            _os.writeString(this.colId, 1);
        }
        _os.writeInt(this.colType, 2);
        _os.writeInt(this.opType, 3);
        _os.endWrite();
    }

    public FollowColReq(String userId, String colId, int colType, int opType) {
        this.userId = userId;
        this.colId = colId;
        this.colType = colType;
        this.opType = opType;
    }

}
