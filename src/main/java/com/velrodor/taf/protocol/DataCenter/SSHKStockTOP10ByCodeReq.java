/*
 * Request for one stock's top-ten traded data: a business id string at tag 0, a market type int at
 * tag 1 and a security code string at tag 2. Both methods must keep this interleaved tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股沪港通十大成交股请求
 */
public final class SSHKStockTOP10ByCodeReq extends JceStruct {
    //业务id
    public String sBusId = "";
    //市场类型
    public int iMktTypePar = 0;
    //个股代码
    public String sSecCode = "";
    
    public SSHKStockTOP10ByCodeReq() {
    }
    
    public SSHKStockTOP10ByCodeReq(String sBusId, int iMktTypePar, String sSecCode) {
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
        // The int sits at tag 1 between the two strings, matching writeTo.
        iMktTypePar = _is.readInt(this.iMktTypePar, 1, false);
        sSecCode = _is.readString(2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null sBusId or sSecCode is omitted from the output; iMktTypePar is written even when
        // 0.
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
