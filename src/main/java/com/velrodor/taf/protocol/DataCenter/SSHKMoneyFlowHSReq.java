/*
 * Request with a string sBusId at tag 0 and two ints, iStartDate and iEndDate, at tags 1 and 2.
 * writeTo omits a null sBusId but always writes both ints. readFrom reads the three tags in order
 * between beginRead and endRead.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKMoneyFlowHSReq extends JceStruct {
    public String sBusId = "";
    public int iStartDate = 0;
    public int iEndDate = 0;

    public SSHKMoneyFlowHSReq() {
    }

    public SSHKMoneyFlowHSReq(String sBusId, int iStartDate, int iEndDate) {
        this.sBusId = sBusId;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sBusId = _is.readString(0, false);
        // Each int read passes the field's current value first, then its tag and false.
        this.iStartDate = _is.readInt(this.iStartDate, 1, false);
        this.iEndDate = _is.readInt(this.iEndDate, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        String str = this.sBusId;
        if (str != null) {
            _os.writeString(str, 0);
        }
        _os.writeInt(this.iStartDate, 1);
        _os.writeInt(this.iEndDate, 2);
        _os.endWrite();
    }
}
