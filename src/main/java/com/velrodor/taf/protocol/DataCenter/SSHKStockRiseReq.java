/*
 * Request for the AH comparison list of a plate, given by a business id and a plate unique code as
 * strings at tags 0 and 1. Both default to an empty string, so they are written unless a caller
 * sets them to null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * AH股比价信息统计请求
 */
public final class SSHKStockRiseReq extends JceStruct {
    //业务id
    public String sBusId = "";
    //板块唯一编码
    public String sPlateUniCode = "";
    
    public SSHKStockRiseReq() {
    }
    
    public SSHKStockRiseReq(String sBusId, String sPlateUniCode) {
        this.sBusId = sBusId;
        this.sPlateUniCode = sPlateUniCode;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        sBusId = _is.readString(0, false);
        sPlateUniCode = _is.readString(1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Each string is written only if non-null, and its tag must match the one used in
        // readFrom.
        if (null != sBusId) {
            _os.writeString(this.sBusId, 0);
        }
        if (null != sPlateUniCode) {
            _os.writeString(this.sPlateUniCode, 1);
        }
        _os.endWrite();
    }

}
