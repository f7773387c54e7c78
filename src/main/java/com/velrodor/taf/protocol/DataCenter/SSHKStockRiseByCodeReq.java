/*
 * Request for one stock's AH comparison: a business id, a market type int and a security code,
 * encoded under tags 0, 1 and 2. The int sits at tag 1 between the two strings, so readFrom and
 * writeTo must keep this interleaved order and numbering in step.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * A股个股AH比价信息统计请求
 */
public final class SSHKStockRiseByCodeReq extends JceStruct {
    //业务id
    public String sBusId = "";
    //市场类型
    public int iMktTypePar = 0;
    //个股代码
    public String sSecCode = "";
    
    public SSHKStockRiseByCodeReq() {
    }
    
    public SSHKStockRiseByCodeReq(String sBusId, int iMktTypePar, String sSecCode) {
        this.sBusId = sBusId;
        this.iMktTypePar = iMktTypePar;
        this.sSecCode = sSecCode;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        sBusId = _is.readString(0, false);
        // Tag 1 is the int, so changing the numbering here without changing writeTo would misalign
        // every later field.
        iMktTypePar = _is.readInt(this.iMktTypePar, 1, false);
        sSecCode = _is.readString(2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null sBusId or sSecCode is left out of the output entirely; iMktTypePar is written
        // even when it is 0.
        if (null != sBusId) {
            _os.writeString(this.sBusId, 0);
        }
        _os.writeInt(this.iMktTypePar, 1);
        if (null != sSecCode) {
            _os.writeString(this.sSecCode, 2);
        }
        _os.endWrite();
    }

}
