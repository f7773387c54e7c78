/*
 * Carries a userId at tag 0 and a ch string at tag 1 as a JCE struct; both are read with the flag
 * false.
 */
package com.velrodor.taf.protocol.CNews;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetFollowColReq extends JceStruct {
    public String userId;
    public String ch;

    public GetFollowColReq() {
        this.userId = "";
        this.ch = "";
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _d) {
        _d.beginRead();
        this.userId = _d.readString(0, false);
        this.ch = _d.readString(1, false);
        this._jce_double_precision_ = _d.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Each string is written only when non-null, so a request built with two nulls encodes
        // neither tag.
        if (this.userId != null) {
            _os.writeString(this.userId, 0);
        }
        if (this.ch != null) {
            _os.writeString(this.ch, 1);
        }
        _os.endWrite();
    }

    /**
     * Stores both values as given, nulls included, whereas the no-argument constructor uses empty
     * strings.
     */
    public GetFollowColReq(String userId, String ch) {
        this.userId = userId;
        this.ch = ch;
    }

}
