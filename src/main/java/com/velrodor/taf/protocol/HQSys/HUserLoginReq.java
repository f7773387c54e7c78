/*
 * Login request struct: a HeaderInfo, a short shtEncryptType, two byte arrays vUserId and vToken,
 * an int eAuthType and two strings sCltTime and sOEMToken, at tags 0 to 6. readFrom decodes them
 * in tag order between beginRead and endRead, and writeTo encodes them in the same order before
 * endWrite. Reference fields are checked for null before writing, so only shtEncryptType and
 * eAuthType are certain to appear in every encoded message.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserLoginReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * Templates passed to readBytes for the byte-array tags 2 and 3.
     */
    static byte[] cache_vUserId = new byte[1];
    static byte[] cache_vToken = new byte[1];

    public HeaderInfo stHeader = null;
    public short shtEncryptType = 0;
    public byte[] vUserId = null;
    public byte[] vToken = null;
    public int eAuthType = 0;
    public String sCltTime = "";
    public String sOEMToken = "";

    public HUserLoginReq() {
    }

    public HUserLoginReq(HeaderInfo stHeader, short shtEncryptType, byte[] vUserId, byte[] vToken, int eAuthType, String sCltTime, String sOEMToken) {
        this.stHeader = stHeader;
        this.shtEncryptType = shtEncryptType;
        this.vUserId = vUserId;
        this.vToken = vToken;
        this.eAuthType = eAuthType;
        this.sCltTime = sCltTime;
        this.sOEMToken = sOEMToken;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.shtEncryptType = jceDecoder.readShort(this.shtEncryptType, 1, false);
        this.vUserId = jceDecoder.readBytes(cache_vUserId, 2, false);
        this.vToken = jceDecoder.readBytes(cache_vToken, 3, false);
        this.eAuthType = jceDecoder.readInt(this.eAuthType, 4, false);
        // Strings are read with only a tag and the false flag, so unlike the numeric reads no
        // current value is passed in; the result of readString replaces the field outright.
        this.sCltTime = jceDecoder.readString(5, false);
        this.sOEMToken = jceDecoder.readString(6, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        jceEncoder.writeShort(this.shtEncryptType, 1);
        // vUserId and vToken are omitted when null; an empty array is not null and is still
        // written.
        if (this.vUserId != null) {
            jceEncoder.writeBytes(this.vUserId, 2);
        }
        if (this.vToken != null) {
            jceEncoder.writeBytes(this.vToken, 3);
        }
        jceEncoder.writeInt(this.eAuthType, 4);
        if (this.sCltTime != null) {
            jceEncoder.writeString(this.sCltTime, 5);
        }
        if (this.sOEMToken != null) {
            jceEncoder.writeString(this.sOEMToken, 6);
        }
        jceEncoder.endWrite();
    }
}
