/*
 * Client information for the h5 client as two strings: a GUID at tag 0 and the client string at
 * tag 1. Both default to empty and are written only when non-null. readFrom reads both as optional
 * without passing the constructor's values as defaults. ClientInfo uses the same tags but keeps
 * its GUID as bytes.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * h5客户端信息
 */
public final class HClientInfo extends JceStruct {
    /**
     * h5guid
     */
    public String sGuid;
    /**
     * 客户端信息
     */
    public String sXua;

    public HClientInfo() {
        this.sGuid = "";
        this.sXua = "";
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.sGuid != null) {
            _os.writeString(this.sGuid, 0);
        }
        if (this.sXua != null) {
            _os.writeString(this.sXua, 1);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sGuid = _is.readString(0, false);
        this.sXua = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HClientInfo(String sGuid, String sXua) {
        this.sGuid = sGuid;
        this.sXua = sXua;
    }
}
