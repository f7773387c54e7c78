/*
 * Packs a string under tag 0 and a flag under tag 1 as a request struct. Both are decoded as tags
 * that are not required, and the string is encoded only when it is not null.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetFactorListReq extends JceStruct {
    public String scence;
    public boolean bReturnNum;

    /**
     * bReturnNum starts true, and readFrom passes that value as the fallback. A message without
     * tag 1, decoded into a new object, therefore leaves the flag true.
     */
    public GetFactorListReq() {
        this.scence = "";
        this.bReturnNum = true;
    }

    public GetFactorListReq(String scence, boolean bReturnNum) {
        this.scence = scence;
        this.bReturnNum = bReturnNum;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.scence = _is.readString(0, false);
        this.bReturnNum = _is.readBoolean(this.bReturnNum, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.scence != null) {
            _os.writeString(this.scence, 0);
        }

        _os.writeBoolean(this.bReturnNum, 1);
        _os.endWrite();
    }
}
