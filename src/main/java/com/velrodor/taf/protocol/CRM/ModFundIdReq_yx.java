/*
 * Carries a fund ID change request under JCE tags 0 to 8: uid, token, newFundId, clientId and
 * password strings, an int fundIdType, a nested ClientInfo, and code and codeID strings. writeTo
 * emits each non-null field in tag order and always writes fundIdType at tag 5. readFrom reads all
 * nine tags as optional. The struct at tag 6 is decoded against the static cache_client prototype,
 * which every instance shares.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModFundIdReq_yx extends JceStruct {
    public String uid;

    public String token;

    public String newFundId;

    public String clientId;

    public String password;

    public int fundIdType;

    public ClientInfo client;

    public String code;

    public String codeID;

    public ModFundIdReq_yx() {
        this.uid = "";
        this.token = "";
        this.newFundId = "";
        this.clientId = "";
        this.password = "";
        this.fundIdType = 0;
        this.client = null;
        this.code = "";
        this.codeID = "";
    }

    /**
     * Each argument replaces the default just assigned, so a null argument yields a null field
     * whose tag writeTo will skip.
     */
    public ModFundIdReq_yx(String uid, String token, String newFundId, String clientId, String password, int fundIdType, ClientInfo client, String code, String codeID) {
        this.uid = "";
        this.token = "";
        this.newFundId = "";
        this.clientId = "";
        this.password = "";
        this.fundIdType = 0;
        this.client = null;
        this.code = "";
        this.codeID = "";
        this.uid = uid;
        this.token = token;
        this.newFundId = newFundId;
        this.clientId = clientId;
        this.password = password;
        this.fundIdType = fundIdType;
        this.client = client;
        this.code = code;
        this.codeID = codeID;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Null strings are skipped, so any reader must treat each of these tags as possibly
        // absent.
        if (this.uid != null) {
            _os.writeString(this.uid, 0);
        }
        if (this.token != null) {
            _os.writeString(this.token, 1);
        }
        if (this.newFundId != null) {
            _os.writeString(this.newFundId, 2);
        }
        if (this.clientId != null) {
            _os.writeString(this.clientId, 3);
        }
        if (this.password != null) {
            _os.writeString(this.password, 4);
        }
        // fundIdType has no null state and is always sent, with 0 as the default.
        _os.writeInt(this.fundIdType, 5);
        if (this.client != null) {
            _os.writeStruct(this.client, 6);
        }
        if (this.code != null) {
            _os.writeString(this.code, 7);
        }
        if (this.codeID != null) {
            _os.writeString(this.codeID, 8);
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
        this.token = _is.readString(1, false);
        this.newFundId = _is.readString(2, false);
        this.clientId = _is.readString(3, false);
        this.password = _is.readString(4, false);
        // The current value is the fallback, so an absent tag 5 leaves fundIdType unchanged.
        this.fundIdType = _is.readInt(this.fundIdType, 5, false);
        // The shared ClientInfo prototype tells the decoder which struct type to build for tag 6.
        this.client = _is.readStruct(cache_client, 6, false);
        this.code = _is.readString(7, false);
        this.codeID = _is.readString(8, false);
        // Saves the precision from endRead, and writeTo passes it back to the encoder first.
        this._jce_double_precision_ = _is.endRead();
    }

    static ClientInfo cache_client = new ClientInfo();

}
