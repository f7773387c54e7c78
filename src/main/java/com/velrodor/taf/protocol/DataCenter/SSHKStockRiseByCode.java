/*
 * Carries one stock's name, code and sample-type int under tags 0 to 2, and SSHKStockRiseByCodeRsp
 * decodes arrays of it. readFrom and writeTo must use the same tag for each field. The precision
 * returned by endRead is restored on the encoder before writing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * AH股比价信息统计
 */
public final class SSHKStockRiseByCode extends JceStruct {
    //个股名称
    public String sStockName = "";
    //个股代码
    public String sStockCode = "";
    //采样类型
    public int iSampType = 0;
    
    public SSHKStockRiseByCode() {
    }
    
    public SSHKStockRiseByCode(String sStockName, String sStockCode, int iSampType) {
        this.sStockName = sStockName;
        this.sStockCode = sStockCode;
        this.iSampType = iSampType;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        sStockName = _is.readString(0, false);
        sStockCode = _is.readString(1, false);
        // iSampType is read by tag 2 with its current value passed to readInt; after the default
        // constructor that is 0.
        iSampType = _is.readInt(this.iSampType, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Null strings are skipped so their tags vanish from the output, while iSampType at tag 2
        // is written even when 0.
        if (null != sStockName) {
            _os.writeString(this.sStockName, 0);
        }
        if (null != sStockCode) {
            _os.writeString(this.sStockCode, 1);
        }
        _os.writeInt(this.iSampType, 2);
        _os.endWrite();
    }

}
