/*
 * Carries a type code and a wanted count, encoded as ints at tags 1 and 2 and read back with each
 * field's current value passed in. Defaults are 1 and 3, so a default-constructed request writes
 * exactly those two values.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LatestDataReq extends JceStruct {

    static int cache_eType;

    public int eType = 1;

    public int iWantNum = 3;

    public LatestDataReq() {
    }

    public LatestDataReq(int eType, int iWantNum) {
        this.eType = eType;
        this.iWantNum = iWantNum;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.eType, 1);
        _os.writeInt(this.iWantNum, 2);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.eType = _is.readInt(this.eType, 1, false);
        this.iWantNum = _is.readInt(this.iWantNum, 2, false);
        _jce_double_precision_ = _is.endRead();
    }
}
