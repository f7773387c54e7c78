/*
 * Pairs a token string at tag 0 with a nested Client struct at tag 1 for JCE encoding. readFrom
 * reads the nested struct by passing the static cache_stClientInfo to readStruct, and writeTo
 * writes each field only when it is non-null.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientToken extends JceStruct {

    public String sToken = "";
    /**
     * Null by default, so a fresh ClientToken writes only tag 0 until this is set.
     */
    public Client stClientInfo = null;


    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        sToken = decoder.readString(0, false);
        stClientInfo = decoder.readStruct(cache_stClientInfo, 1, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (null != sToken) {
            encoder.writeString(sToken, 0);
        }
        if (null != stClientInfo) {
            encoder.writeStruct(stClientInfo, 1);
        }
        encoder.endWrite();
    }

    /**
     * Static, so one Client instance is shared by every ClientToken and is what readFrom passes to
     * readStruct for tag 1.
     */
    static Client cache_stClientInfo = new Client();

    public ClientToken() {
    }

    public ClientToken(String _sToken, Client _stClientInfo) {
        this.sToken = _sToken;
        this.stClientInfo = _stClientInfo;
    }
}
