/*
 * Groups a guid, an xua string, a client type and an IP under tags 0 to 3. It is nested in
 * CommonLoginReq, OpenLoginReq and RefreshTokenReq. readFrom and writeTo must stay in step on the
 * tag numbers, because each reads or writes fields in ascending tag order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientInfo extends JceStruct {
    public String guid = "";
    public String xua = "";
    public int clientType = 0;
    public String clientIP = "";

    public ClientInfo() {
    }

    public ClientInfo(String guid, String xua, int clientType, String clientIP) {
        this.guid = guid;
        this.xua = xua;
        this.clientType = clientType;
        this.clientIP = clientIP;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.guid = _is.readString(0, false);
        this.xua = _is.readString(1, false);
        this.clientType = _is.readInt(this.clientType, 2, false);
        this.clientIP = _is.readString(3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    /**
     * Restores the precision flag kept from the last decode before writing any field.
     */
    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.guid) {
            _os.writeString(this.guid, 0);
        }
        if (null != this.xua) {
            _os.writeString(this.xua, 1);
        }
        // clientType is always written, even when it is 0, while the three strings are skipped
        // when null.
        _os.writeInt(this.clientType, 2);
        if (null != this.clientIP) {
            _os.writeString(this.clientIP, 3);
        }
        _os.endWrite();
    }
}
