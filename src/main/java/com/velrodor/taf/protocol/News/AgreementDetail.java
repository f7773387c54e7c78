/*
 * Pairs a version string with a url string under tags 0 and 1. writeTo omits either one when it is
 * null, and readFrom reads both as optional. The precision setting is passed to the encoder first
 * and restored from endRead last.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AgreementDetail extends JceStruct {
    public String version = "";
    public String url = "";

    public AgreementDetail() {
    }

    public AgreementDetail(String version, String url) {
        this.version = version;
        this.url = url;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.version != null) {
            _os.writeString(this.version, 0);
        }
        if (this.url != null) {
            _os.writeString(this.url, 1);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // No fallback is passed to readString, so the decoder's result replaces the initial empty
        // strings.
        this.version = _is.readString(0, false);
        this.url = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
