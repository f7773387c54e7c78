/*
 * Holds a byte array vGuid at tag 1 and a string sXua at tag 2. writeTo skips either one when it
 * is null. A new object has a null vGuid and an empty sXua, so by default only tag 2 is written.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * <p/>
 * 客户端信息
 */
public final class IndexClientInfo extends JceStruct {

    public byte[] vGuid;
    public String sXua;

    /**
     * One-byte sample array passed to readBytes for tag 1, shared by every instance.
     */
    static byte[] cache_vGuid;
    static {
        cache_vGuid = new byte[1];
        cache_vGuid[0] = 0;
    }

    public IndexClientInfo() {
        vGuid = null;
        sXua = "";
    }

    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.vGuid = _os.readBytes(cache_vGuid, 1, false);
        this.sXua = _os.readString(2, false);
        _jce_double_precision_ = _os.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.vGuid) {
            _os.writeBytes(this.vGuid, 1);
        }

        if (null != this.sXua) {
            _os.writeString(this.sXua, 2);
        }

        _os.endWrite();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Keeps the caller's byte array, so changing it afterwards changes what is encoded.
     */
    public IndexClientInfo(byte[] vGuid, String sXua) {
        this.vGuid = vGuid;

        this.sXua = sXua;
    }
}
