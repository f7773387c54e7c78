/*
 * Client identity as a raw byte GUID at tag 0 and a string at tag 1. Each is written only when
 * non-null and read back as optional.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientInfo extends JceStruct {
    static byte[] cache_vGuid;
    /**
     * Written with writeBytes as raw bytes, whereas HClientInfo carries its GUID as a string at
     * the same tag 0.
     */
    public byte[] vGuid;
    public String sXua;

    public ClientInfo() {
        this.vGuid = null;
        this.sXua = "";
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vGuid != null) {
            _os.writeBytes(this.vGuid, 0);
        }
        if (this.sXua != null) {
            _os.writeString(this.sXua, 1);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vGuid = _is.readBytes(cache_vGuid, 0, false);
        this.sXua = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public ClientInfo(byte[] vGuid, String sXua) {
        this.vGuid = vGuid;
        this.sXua = sXua;
    }

    static {
        // One-byte prototype array passed to readBytes for tag 0.
        cache_vGuid = new byte[1];
        cache_vGuid[0] = (byte) 0;
    }
}
