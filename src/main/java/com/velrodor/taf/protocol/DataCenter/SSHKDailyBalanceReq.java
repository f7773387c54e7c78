/*
 * Request holding a single string, sBusId, at tag 0. writeTo writes it only when it is not null.
 * readFrom reads it back between beginRead and endRead and keeps the returned precision setting
 * for the next writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKDailyBalanceReq extends JceStruct {
    public String sBusId = "";

    public SSHKDailyBalanceReq() {
    }

    public SSHKDailyBalanceReq(String sBusId) {
        this.sBusId = sBusId;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sBusId = _is.readString(0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        String str = this.sBusId;
        if (str != null) {
            _os.writeString(str, 0);
        }
        _os.endWrite();
    }
}
