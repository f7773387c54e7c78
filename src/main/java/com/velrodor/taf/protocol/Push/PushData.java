/*
 * Models one pushed message entry under tags 0 to 9: an app id, a message id and type code, an
 * opaque data payload, reminder and feedback bytes, a badge count, a long id, and user and channel
 * type codes. writeTo emits them in ascending tag order, and readFrom reads the same tags in the
 * same order. Tag 0 is the one field both sides treat as mandatory: it is written with no null
 * check and read with true. PushRsp carries arrays of this struct.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PushData extends JceStruct {
    static int cache_cMsgType;
    static int cache_eChannelMsgType;
    static byte[] cache_vData = new byte[1];
    static {
        cache_vData[0] = 0;
    }
    public String sAppId;
    public int iMsgId;
    public int cMsgType;
    public byte[] vData;
    public byte cRemindFlag;
    public byte bNeedFeedBack;
    public int iBadge;
    public long lMCMsgID;
    public int iUserType;
    public int eChannelMsgType;

    public PushData() {
        this.sAppId = "";
        this.iMsgId = 0;
        this.cMsgType = 0;
        this.vData = null;
        this.cRemindFlag = 0;
        this.bNeedFeedBack = 0;
        this.iBadge = 0;
        this.lMCMsgID = 0L;
        this.iUserType = 0;
        this.eChannelMsgType = 0;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // Unlike vData, sAppId has no null check before it is written, so it is emitted on every
        // call.
        encoder.writeString(this.sAppId, 0);
        encoder.writeInt(this.iMsgId, 1);
        encoder.writeInt(this.cMsgType, 2);
        // vData is the only field left out when null. The bytes and ints after it are written
        // unconditionally, zero included.
        if (this.vData != null) {
            encoder.writeBytes(this.vData, 3);
        }

        // cRemindFlag and bNeedFeedBack go out as single bytes through writeByte, not as ints or
        // booleans.
        encoder.writeByte(this.cRemindFlag, 4);
        encoder.writeByte(this.bNeedFeedBack, 5);
        encoder.writeInt(this.iBadge, 6);
        encoder.writeLong(this.lMCMsgID, 7);
        encoder.writeInt(this.iUserType, 8);
        encoder.writeInt(this.eChannelMsgType, 9);
        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Passing true marks tag 0 as required, matching the unconditional write above. Tags 1 to
        // 9 pass false, and the primitive ones hand in the current field value as the default.
        this.sAppId = decoder.readString(0, true);
        this.iMsgId = decoder.readInt(this.iMsgId, 1, false);
        this.cMsgType = decoder.readInt(this.cMsgType, 2, false);
        this.vData = decoder.readBytes(cache_vData, 3, false);
        this.cRemindFlag = decoder.readByte(this.cRemindFlag, 4, false);
        this.bNeedFeedBack = decoder.readByte(this.bNeedFeedBack, 5, false);
        this.iBadge = decoder.readInt(this.iBadge, 6, false);
        this.lMCMsgID = decoder.readLong(this.lMCMsgID, 7, false);
        this.iUserType = decoder.readInt(this.iUserType, 8, false);
        this.eChannelMsgType = decoder.readInt(this.eChannelMsgType, 9, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * Arguments follow tag order, and the vData reference is stored without a copy.
     */
    public PushData(String sAppId, int iMsgId, int cMsgType, byte[] vData, byte cRemindFlag, byte bNeedFeedBack, int iBadge, long lMCMsgID, int iUserType, int eChannelMsgType) {
        this.sAppId = sAppId;
        this.iMsgId = iMsgId;
        this.cMsgType = cMsgType;
        this.vData = vData;
        this.cRemindFlag = cRemindFlag;
        this.bNeedFeedBack = bNeedFeedBack;
        this.iBadge = iBadge;
        this.lMCMsgID = lMCMsgID;
        this.iUserType = iUserType;
        this.eChannelMsgType = eChannelMsgType;
    }
}
