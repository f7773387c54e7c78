/*
 * Holds mobile, uid, password and login_type under tags 0 to 3, and is nested in CommonLoginReq at
 * tag 0. readFrom and writeTo use the same tag for each field, and the strings are written only
 * when non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CommonLogin extends JceStruct {
    public String mobile = "";
    public String uid = "";
    public String password = "";
    public int login_type = 0;

    public CommonLogin() {
    }

    public CommonLogin(String mobile, String uid, String password, int login_type) {
        this.mobile = mobile;
        this.uid = uid;
        this.password = password;
        this.login_type = login_type;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Fields are read in ascending tag order, matching the order in which writeTo emits them.
        this.mobile = _is.readString(0, false);
        this.uid = _is.readString(1, false);
        this.password = _is.readString(2, false);
        this.login_type = _is.readInt(this.login_type, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.mobile) {
            _os.writeString(this.mobile, 0);
        }
        if (null != this.uid) {
            _os.writeString(this.uid, 1);
        }
        if (null != this.password) {
            _os.writeString(this.password, 2);
        }
        // login_type is written unconditionally, so a default of 0 is still sent as tag 3.
        _os.writeInt(this.login_type, 3);
        _os.endWrite();
    }
}
