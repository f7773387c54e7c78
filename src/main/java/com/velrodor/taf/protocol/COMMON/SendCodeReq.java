/*
 * Carries a UniqueStr, a phone number, a business name, a template number, a client IP and an
 * extra string, bound to tags 0 through 5. readFrom decodes the fields in tag order and writeTo
 * encodes them in the same order, so a change to one tag number must be made in both methods.
 */
package com.velrodor.taf.protocol.COMMON;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SendCodeReq extends JceStruct {
    /**
     * Template passed to readStruct for tag 0. It is static, so one instance serves every decode
     * of this class.
     */
    static UniqueStr cache_sUniqueStr = new UniqueStr();

    public UniqueStr sUniqueStr = null;
    public String sMobile = "";
    public String sBusinessName = "";
    public int iTempID = 0;
    public String sClientIP = "";
    public String sExt = "";

    public SendCodeReq() {
    }

    public SendCodeReq(UniqueStr sUniqueStr, String sMobile, String sBusinessName, int iTempID, String sClientIP, String sExt) {
        this.sUniqueStr = sUniqueStr;
        this.sMobile = sMobile;
        this.sBusinessName = sBusinessName;
        this.iTempID = iTempID;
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
        this.sBusinessName = _is.readString(2, false);
        this.iTempID = _is.readInt(this.iTempID, 3, false);
        this.sClientIP = _is.readString(4, false);
        this.sExt = _is.readString(5, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Each object field is written only when it is non-null. The int iTempID is always
        // written, even when it is 0.
        if (null != this.sUniqueStr) {
            _os.writeStruct(this.sUniqueStr, 0);
        }
        if (null != this.sMobile) {
            _os.writeString(this.sMobile, 1);
        }
        if (null != this.sBusinessName) {
            _os.writeString(this.sBusinessName, 2);
        }
        _os.writeInt(this.iTempID, 3);
        if (null != this.sClientIP) {
            _os.writeString(this.sClientIP, 4);
        }
        if (null != this.sExt) {
            _os.writeString(this.sExt, 5);
        }
        _os.endWrite();
    }
}
