/*
 * Login request made of a required BaseInfo struct at tag 0, then optional extra bytes, a reason
 * string and a one-byte version at tags 1 to 3. readFrom and writeTo walk the tags in the same
 * order. On write, the byte array and the string are skipped when null, while the struct and the
 * version byte are written every time.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LoginReq extends JceStruct {
    static BaseInfo cache_stBaseInfo;

    public BaseInfo stBaseInfo = null;

    static byte[] cache_vExtData;

    public byte[] vExtData = null;

    public String sReason = "";

    public byte cLoginVer = 0;

    public LoginReq() {
        this.stBaseInfo = null;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The true flag marks tag 0 as required, the only such tag in this message.
        // cache_stBaseInfo serves as the type template for it.
        this.stBaseInfo = jceDecoder.readStruct(cache_stBaseInfo, 0, true);
        this.vExtData = jceDecoder.readBytes(cache_vExtData, 1, false);
        this.sReason = jceDecoder.readString(2, false);
        this.cLoginVer = jceDecoder.readByte(this.cLoginVer, 3, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeStruct(this.stBaseInfo, 0);
        if (this.vExtData != null) {
            jceOutputStream.writeBytes(this.vExtData, 1);
        }
        if (this.sReason != null) {
            jceOutputStream.writeString(this.sReason, 2);
        }
        jceOutputStream.writeByte(this.cLoginVer, 3);
        jceOutputStream.endWrite();
    }

    public LoginReq(BaseInfo stBaseInfo, byte[] vExtData, String sReason, byte cLoginVer) {
        this.stBaseInfo = stBaseInfo;
        this.vExtData = vExtData;
        this.sReason = sReason;
        this.cLoginVer = cLoginVer;
    }

    static {
        // The prototypes are set up in this static block at the end of the class. Class
        // initialisation completes before any instance exists, so readFrom always sees them filled
        // in.
        cache_stBaseInfo = new BaseInfo();
        cache_vExtData = new byte[1];
        cache_vExtData[0] = 0;
    }
}
