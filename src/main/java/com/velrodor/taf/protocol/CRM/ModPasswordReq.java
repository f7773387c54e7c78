/*
 * Carries a password change request under JCE tags 0 to 7: uid and password strings, a nested
 * ClientInfo at tag 2, then code, codeID, token, newPassword and oldPassword strings. Every field
 * is written only when non-null, so an instance whose fields are all null encodes no tags at all.
 * readFrom reads all eight tags as optional and decodes tag 2 against the shared static
 * cache_client prototype.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModPasswordReq extends JceStruct {
    public String uid;

    public String password;

    public ClientInfo client;

    public String code;

    public String codeID;

    public String token;

    public String newPassword;

    public String oldPassword;

    public ModPasswordReq() {
        this.uid = "";
        this.password = "";
        this.client = null;
        this.code = "";
        this.codeID = "";
        this.token = "";
        this.newPassword = "";
        this.oldPassword = "";
    }

    /**
     * Defaults are set and then replaced, so null arguments remain null and their tags are omitted
     * on write.
     */
    public ModPasswordReq(String uid, String password, ClientInfo client, String code, String codeID, String token, String newPassword, String oldPassword) {
        this.uid = "";
        this.password = "";
        this.client = null;
        this.code = "";
        this.codeID = "";
        this.token = "";
        this.newPassword = "";
        this.oldPassword = "";
        this.uid = uid;
        this.password = password;
        this.client = client;
        this.code = code;
        this.codeID = codeID;
        this.token = token;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.uid != null) {
            _os.writeString(this.uid, 0);
        }
        if (this.password != null) {
            _os.writeString(this.password, 1);
        }
        // The struct at tag 2 sits between string tags, so the write order must mirror readFrom.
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
        if (this.newPassword != null) {
            _os.writeString(this.newPassword, 6);
        }
        if (this.oldPassword != null) {
            _os.writeString(this.oldPassword, 7);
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
        this.password = _is.readString(1, false);
        // The shared ClientInfo prototype tells the decoder which struct type to build for tag 2.
        this.client = _is.readStruct(cache_client, 2, false);
        this.code = _is.readString(3, false);
        this.codeID = _is.readString(4, false);
        this.token = _is.readString(5, false);
        this.newPassword = _is.readString(6, false);
        this.oldPassword = _is.readString(7, false);
        // Keeps the precision from endRead so that writeTo can hand it back to the encoder.
        this._jce_double_precision_ = _is.endRead();
    }

    static ClientInfo cache_client = new ClientInfo();

}
