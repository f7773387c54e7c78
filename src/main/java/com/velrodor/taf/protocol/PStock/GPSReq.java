/*
 * Request for fetching the stock list. accessToken and inc at tags 0 and 1 are always written,
 * while version, sXua, sGuid and the nested ClientToken at tags 2 to 5 are written only when
 * non-null. readFrom reads the same tags and uses the static cache_clientToken for the nested
 * struct. MyStockApi.getMyStock wraps it in a task that puts it under the key req.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GPSReq extends JceStruct {

    public String accessToken = ""; // 登录时获取的accessToken
    /**
     * A primitive boolean defaulting to true, so writeTo has no null case for it.
     */
    public boolean inc = true; // 是否是增量更新
    public String version = ""; // 本地的信息版本标识

    public String sXua = "";
    public String sGuid = "";
    /**
     * Tag 5; null by default, in which case writeTo omits it.
     */
    public ClientToken clientToken = null;

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        accessToken = decoder.readString(0, true);
        // Read with the flag set to true like accessToken, with the current value passed as the
        // first argument.
        inc = decoder.readBoolean(inc, 1, true);
        version = decoder.readString(2, false);
        sXua = decoder.readString(3, false);
        sGuid = decoder.readString(4, false);
        clientToken = decoder.readStruct(cache_clientToken, 5, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeString(accessToken, 0);
        encoder.writeBoolean(inc, 1);
        if (null != version) {
            encoder.writeString(version, 2);
        }
        if (null != sXua) {
            encoder.writeString(sXua, 3);
        }
        if (null != sGuid) {
            encoder.writeString(sGuid, 4);
        }
        if (null != clientToken) {
            encoder.writeStruct(clientToken, 5);
        }
        encoder.endWrite();
    }

    /**
     * Shared across all GPSReq instances; readFrom hands it to readStruct for tag 5.
     */
    static ClientToken cache_clientToken = new ClientToken();

    public GPSReq() {
    }

    public GPSReq(String _accessToken, boolean _inc, String _version, String _sXua, String _sGuid, ClientToken _clientToken) {
        this.accessToken = _accessToken;
        this.inc = _inc;
        this.version = _version;
        this.sXua = _sXua;
        this.sGuid = _sGuid;
        this.clientToken = _clientToken;
    }
}
