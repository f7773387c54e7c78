/*
 * Carries a byte array under tag 0 and a string under tag 1. Both are optional on read and both
 * are omitted on write when null. The byte array is decoded against a static one-byte template.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QClientInfo extends JceStruct {
    /**
     * Template passed to readBytes. It is shared by every instance and set only in the static
     * initializer.
     */
    static byte[] cache_vGuid;
    public byte[] vGuid = null;

    /**
     * sXua starts empty, so a default instance still writes tag 1. vGuid starts null, so tag 0 is
     * left out.
     */
    public String sXua = "";

    public QClientInfo() {

    }

    @Override
    public void display(StringBuilder sb, int l) {
    }


    @Override

    public void readFrom(JceDecoder jceInputStream) {
        JceDecoder _jceInputStream = jceInputStream;
        _jceInputStream.beginRead();
        this.vGuid = _jceInputStream.readBytes(cache_vGuid, 0, false);
        this.sXua = _jceInputStream.readString(1, false);
        this._jce_double_precision_=_jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        JceEncoder _jceOutputStream = jceOutputStream;
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        byte[] guid = this.vGuid;
        if (guid != null) {
            _jceOutputStream.writeBytes(guid, 0);
        }
        String str = this.sXua;
        if (str != null) {
            _jceOutputStream.writeString(str, 1);
        }
        _jceOutputStream.endWrite();
    }

    public QClientInfo(byte[] vGuid, String sXua) {
        this.vGuid = vGuid;
        this.sXua = sXua;
    }

    static {
        byte[] guid = new byte[1];
        cache_vGuid = guid;
        guid[0] = 0;
    }
}
