/*
 * Pairs a user id with a platform code, encoded with sUid at tag 1 and ePlatform at tag 2. sUid is
 * written on every call and read with the flag true, while ePlatform is read with its current
 * value, 0 by default, passed in.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserMsgKey extends JceStruct {

    static int cache_ePlatform;

    public String sUid = "";

    public int ePlatform = 0;

    public HUserMsgKey() {
    }

    public HUserMsgKey(String sUid, int ePlatform) {
        this.sUid = sUid;
        this.ePlatform = ePlatform;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeString(this.sUid, 1);
        _os.writeInt(this.ePlatform, 2);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sUid = _is.readString(1, true);
        this.ePlatform = _is.readInt(this.ePlatform, 2, false);
        _jce_double_precision_ = _is.endRead();
    }
}
