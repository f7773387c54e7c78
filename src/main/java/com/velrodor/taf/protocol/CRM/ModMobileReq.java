/*
 * Carries a mobile number change request under JCE tags 0 to 5: uid and newMobile strings, a
 * nested ClientInfo at tag 2, then code, codeID and token strings. Every field is nullable, and
 * writeTo writes each one only when it is non-null, in ascending tag order. readFrom reads every
 * tag as optional and decodes tag 2 against the shared static cache_client prototype.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModMobileReq extends JceStruct {
    public String uid;

    public String newMobile;

    public ClientInfo client;

    public String code;

    public String codeID;

    public String token;

    public ModMobileReq() {
        this.uid = "";
        this.newMobile = "";
        this.client = null;
        this.code = "";
        this.codeID = "";
        this.token = "";
    }

    /**
     * Defaults are overwritten by the arguments, so a null argument stays null and its tag is not
     * written.
     */
    public ModMobileReq(String uid, String newMobile, ClientInfo client, String code, String codeID, String token) {
        this.uid = "";
        this.newMobile = "";
        this.client = null;
        this.code = "";
        this.codeID = "";
        this.token = "";
        this.uid = uid;
        this.newMobile = newMobile;
        this.client = client;
        this.code = code;
        this.codeID = codeID;
        this.token = token;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.uid != null) {
            _os.writeString(this.uid, 0);
        }
        if (this.newMobile != null) {
            _os.writeString(this.newMobile, 1);
        }
        // The struct sits at tag 2 between string tags, so the tag order here must match readFrom
        // exactly.
        if (this.client != null) {
            _os.writeStruct(this.client, 2);
        }
        if (this.code != null) {
            _os.writeString(this.code, 3);
        }
        if (this.codeID != null) {
            _os.writeString(this.codeID, 4);
        }
        if (this.token != null) {
            _os.writeString(this.token, 5);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }


    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.uid = _is.readString(0, false);
        this.newMobile = _is.readString(1, false);
        // The shared prototype supplies the struct type for tag 2.
        this.client = _is.readStruct(cache_client, 2, false);
        this.code = _is.readString(3, false);
        this.codeID = _is.readString(4, false);
        this.token = _is.readString(5, false);
        // Records the precision from endRead for a later writeTo.
        this._jce_double_precision_ = _is.endRead();
    }

    static ClientInfo cache_client = new ClientInfo();

}
