/*
 * Carries a login notification as a JCE struct with eleven fields under tags 0 to 10. writeTo
 * emits the fields in ascending tag order and readFrom reads them back by the same tags, so both
 * methods must keep the same tag numbers and types. Tags 0 to 2 are written without a null check
 * and are read as required; every other tag is optional. The static cache_extInfo map is shared by
 * all instances and is used only as the decoding prototype for tag 9.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class LoginNotifyReq extends JceStruct {
    public int op;

    public String xua;

    public String guid;

    public String clientId;

    public String fundId;

    public String uid;

    public String mobile;

    public int loginType;

    public String ip;

    public Map<String, String> extInfo;

    public String username;

    /**
     * Prototype map handed to readMap for tag 9. The static block fills it once with a single
     * String-to-String entry, which gives the decoder key and value types to work from.
     */
    static Map<String, String> cache_extInfo;

    public LoginNotifyReq() {
        this.op = 1;
        this.xua = "";
        this.guid = "";
        this.clientId = "";
        this.fundId = "";
        this.uid = "";
        this.mobile = "";
        this.loginType = 1;
        this.ip = "";
        this.extInfo = null;
        this.username = "";
    }

    /**
     * Each field is first set to its default and then overwritten by the matching argument. A null
     * argument therefore leaves the field null, and writeTo then omits that tag, except for tags 0
     * to 2, which it writes regardless.
     */
    public LoginNotifyReq(int op, String xua, String guid, String clientId, String fundId, String uid, String mobile, int loginType, String ip, Map<String, String> extInfo, String username) {
        this.op = 1;
        this.xua = "";
        this.guid = "";
        this.clientId = "";
        this.fundId = "";
        this.uid = "";
        this.mobile = "";
        this.loginType = 1;
        this.ip = "";
        this.extInfo = null;
        this.username = "";
        this.op = op;
        this.xua = xua;
        this.guid = guid;
        this.clientId = clientId;
        this.fundId = fundId;
        this.uid = uid;
        this.mobile = mobile;
        this.loginType = loginType;
        this.ip = ip;
        this.extInfo = extInfo;
        this.username = username;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Passes on the precision that readFrom last stored, so a struct that is decoded and then
        // re-encoded keeps the same double setting.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.op, 0);
        _os.writeString(this.xua, 1);
        _os.writeString(this.guid, 2);
        // From tag 3 on, null fields are skipped, so their tags are absent from the output.
        if (this.clientId != null) {
            _os.writeString(this.clientId, 3);
        }
        if (this.fundId != null) {
            _os.writeString(this.fundId, 4);
        }
        if (this.uid != null) {
            _os.writeString(this.uid, 5);
        }
        if (this.mobile != null) {
            _os.writeString(this.mobile, 6);
        }
        _os.writeInt(this.loginType, 7);
        if (this.ip != null) {
            _os.writeString(this.ip, 8);
        }
        if (this.extInfo != null) {
            _os.writeMap(this.extInfo, 9);
        }
        if (this.username != null) {
            _os.writeString(this.username, 10);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }


    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.op = _is.readInt(this.op, 0, true);
        this.xua = _is.readString(1, true);
        this.guid = _is.readString(2, true);
        // String reads take no fallback, so a missing optional tag does not restore the
        // empty-string default.
        this.clientId = _is.readString(3, false);
        this.fundId = _is.readString(4, false);
        this.uid = _is.readString(5, false);
        this.mobile = _is.readString(6, false);
        // The current value is the fallback, so when tag 7 is absent a fresh instance keeps
        // loginType at 1.
        this.loginType = _is.readInt(this.loginType, 7, false);
        this.ip = _is.readString(8, false);
        // Decodes tag 9 against the shared prototype and casts the raw Map result unchecked to the
        // String-to-String field type.
        this.extInfo = (Map) _is.readMap(cache_extInfo, 9, false);
        this.username = _is.readString(10, false);
        this._jce_double_precision_ = _is.endRead();
    }

    static {
        cache_extInfo = new HashMap();
        cache_extInfo.put("", "");
    }

}
