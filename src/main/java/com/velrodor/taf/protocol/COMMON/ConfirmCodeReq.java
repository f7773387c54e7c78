/*
 * Request that submits a confirmation code: a UniqueStr struct, mobile number, code, code id, a
 * noId flag, client IP and an extra string, on tags 0 to 6. readFrom and writeTo walk the tags in
 * the same order and must stay in step.
 */
package com.velrodor.taf.protocol.COMMON;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ConfirmCodeReq extends JceStruct {
    /**
     * Shared sample passed to readStruct so tag 0 decodes as a UniqueStr.
     */
    static UniqueStr cache_sUniqueStr = new UniqueStr();

    /**
     * Null until set, so a default request is encoded without tag 0.
     */
    public UniqueStr sUniqueStr = null;
    public String sMobile = "";
    public String sCode = "";
    public String sCodeID = "";
    public boolean noId = false;
    public String sClientIP = "";
    public String sExt = "";

    public ConfirmCodeReq() {
    }

    public ConfirmCodeReq(UniqueStr sUniqueStr, String sMobile, String sCode, String sCodeID, boolean noId, String sClientIP, String sExt) {
        this.sUniqueStr = sUniqueStr;
        this.sMobile = sMobile;
        this.sCode = sCode;
        this.sCodeID = sCodeID;
        this.noId = noId;
        this.sClientIP = sClientIP;
        this.sExt = sExt;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sUniqueStr = _is.readStruct(cache_sUniqueStr, 0, false);
        this.sMobile = _is.readString(1, false);
        this.sCode = _is.readString(2, false);
        this.sCodeID = _is.readString(3, false);
        this.noId = _is.readBoolean(this.noId, 4, false);
        this.sClientIP = _is.readString(5, false);
        this.sExt = _is.readString(6, false);
        // The precision setting endRead returns is stored so writeTo hands the same setting to the
        // encoder.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.sUniqueStr) {
            _os.writeStruct(this.sUniqueStr, 0);
        }
        if (null != this.sMobile) {
            _os.writeString(this.sMobile, 1);
        }
        if (null != this.sCode) {
            _os.writeString(this.sCode, 2);
        }
        if (null != this.sCodeID) {
            _os.writeString(this.sCodeID, 3);
        }
        // The boolean is always written, false included; only the object fields are skipped when
        // null.
        _os.writeBoolean(this.noId, 4);
        if (null != this.sClientIP) {
            _os.writeString(this.sClientIP, 5);
        }
        if (null != this.sExt) {
            _os.writeString(this.sExt, 6);
        }
        _os.endWrite();
    }
}
