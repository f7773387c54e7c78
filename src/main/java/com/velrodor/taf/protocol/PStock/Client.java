/*
 * Holds four client-identifying strings and converts them to and from tagged JCE fields, tags 0 to
 * 3 in field order. readFrom and writeTo use the same tag numbers, so a struct written by one
 * reads back through the other. Any null field is left out on write. The double-precision setting
 * that endRead returns is kept in the inherited field and reused by writeTo.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Client extends JceStruct {

    public String sXUA = "";
    public String sIMEI = "";
    public String sGUID = "";
    public String sClientIP = "";

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        sXUA = decoder.readString(0, false);
        sIMEI = decoder.readString(1, false);
        sGUID = decoder.readString(2, false);
        sClientIP = decoder.readString(3, false);
        // The value endRead returns goes into the inherited field, and writeTo later hands it back
        // to the encoder.
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        // Each field has a null guard, so the all-args constructor may be given null for any of
        // them and that tag is simply not written.
        if (null != sXUA) {
            encoder.writeString(sXUA, 0);
        }
        if (null != sIMEI) {
            encoder.writeString(sIMEI, 1);
        }
        if (null != sGUID) {
            encoder.writeString(sGUID, 2);
        }
        if (null != sClientIP) {
            encoder.writeString(sClientIP, 3);
        }
        encoder.endWrite();
    }

    public Client() {
    }

    public Client(String _sXUA, String _sIMEI, String _sGUID, String _sClientIP) {
        this.sXUA = _sXUA;
        this.sIMEI = _sIMEI;
        this.sGUID = _sGUID;
        this.sClientIP = _sClientIP;
    }
}
