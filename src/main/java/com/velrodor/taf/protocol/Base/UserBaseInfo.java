/*
 * Carries a user's identifying data as a JCE struct of ten tagged fields. readFrom fills the
 * fields from a JceDecoder by tags 0 to 9, and writeTo emits them in the same tag order, so each
 * tag must keep its number in both methods. The double-precision setting returned by endRead is
 * stored and handed back to the encoder, which carries it across a read followed by a write.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserBaseInfo extends JceStruct {
    public String guid;
    public String xua;
    public String deviceID;
    public String mac;
    public String uid;
    public java.util.Map<String, String> exData;
    public String h5;
    public String h5ver;
    public String sFundAccount;
    public String sPhone;

    public UserBaseInfo() {
        this.guid = "";
        this.xua = "";
        this.deviceID = "";
        this.mac = "";
        this.uid = "";
        // exData is the only field the default constructor leaves null, so a default-built object
        // writes no tag 5.
        this.exData = null;
        this.h5 = "";
        this.h5ver = "";
        this.sFundAccount = "";
        this.sPhone = "";
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Shared static sample map passed to readMap for tag 5. It is built once in the static block
     * below and used by every instance.
     */
    static java.util.Map<String, String> cacheExData;

    static {
        cacheExData = new java.util.HashMap<String, String>();
        cacheExData.put("", "");
    }

    @Override
    public void readFrom(JceDecoder _d) {
        _d.beginRead();
        // Tags 0 and 1 are read with the flag true, while all later tags use false.
        this.guid = _d.readString(0, true);
        this.xua = _d.readString(1, true);
        this.deviceID = _d.readString(2, false);
        this.mac = _d.readString(3, false);
        this.uid = _d.readString(4, false);
        this.exData = _d.readMap(cacheExData, 5, false);
        this.h5 = _d.readString(6, false);
        this.h5ver = _d.readString(7, false);
        this.sFundAccount = _d.readString(8, false);
        this.sPhone = _d.readString(9, false);
        this._jce_double_precision_ = _d.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // guid and xua are written with no null check, unlike tags 2 to 9, which are skipped when
        // null.
        _os.writeString(this.guid, 0);
        _os.writeString(this.xua, 1);
        if (this.deviceID != null) {
            _os.writeString(this.deviceID, 2);
        }
        if (this.mac != null) {
            _os.writeString(this.mac, 3);
        }
        if (this.uid != null) {
            _os.writeString(this.uid, 4);
        }
        if (this.exData != null) {
            _os.writeMap(this.exData, 5);
        }
        if (this.h5 != null) {
            _os.writeString(this.h5, 6);
        }
        if (this.h5ver != null) {
            _os.writeString(this.h5ver, 7);
        }
        if (this.sFundAccount != null) {
            _os.writeString(this.sFundAccount, 8);
        }
        if (this.sPhone != null) {
            _os.writeString(this.sPhone, 9);
        }
        _os.endWrite();
    }

    public UserBaseInfo(String guid, String xua, String deviceID, String mac, String uid, java.util.Map<String, String> exData, String h5, String h5ver, String sFundAccount, String sPhone) {
        this.guid = guid;
        this.xua = xua;
        this.deviceID = deviceID;
        this.mac = mac;
        this.uid = uid;
        this.exData = exData;
        this.h5 = h5;
        this.h5ver = h5ver;
        this.sFundAccount = sFundAccount;
        this.sPhone = sPhone;
    }

}
