/*
 * Models the reply to a push request under tags 0 to 5: a return code byte, a link-control int, an
 * array of PushData entries, a cookie, a request id byte and a client IP string. writeTo emits
 * them in ascending tag order, and readFrom reads the same tags in the same order. Tags 0 and 1
 * are primitives that are always written and read with true. The array, cookie and IP are written
 * only when non-null.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PushRsp extends JceStruct {
    /**
     * This sample array's single PushData element gives readStructArray the element type for tag
     * 2. It is shared by every instance, as is the cookie sample below.
     */
    static PushData[] cache_vMsgData = new PushData[1];
    static byte[] cache_vCookie = new byte[1];
    static {
        cache_vMsgData[0] = new PushData();
        cache_vCookie[0] = 0;
    }
    public byte cRtnCode;
    public int iLinkCtl;
    public PushData[] vMsgData;
    public byte[] vCookie;
    public byte cReqId;
    public String sClientIp;

    public PushRsp() {
        this.cRtnCode = 0;
        this.iLinkCtl = 0;
        this.vMsgData = null;
        this.vCookie = null;
        this.cReqId = 0;
        this.sClientIp = "";
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeByte(this.cRtnCode, 0);
        encoder.writeInt(this.iLinkCtl, 1);
        // A null message array is left out entirely, while an empty array is still written under
        // tag 2.
        if (this.vMsgData != null) {
            encoder.writeStructArray(this.vMsgData, 2);
        }

        if (this.vCookie != null) {
            encoder.writeBytes(this.vCookie, 3);
        }

        encoder.writeByte(this.cReqId, 4);
        if (this.sClientIp != null) {
            encoder.writeString(this.sClientIp, 5);
        }

        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // cRtnCode and iLinkCtl are the required tags, with their current values handed in as
        // defaults. The remaining tags pass false.
        this.cRtnCode = decoder.readByte(this.cRtnCode, 0, true);
        this.iLinkCtl = decoder.readInt(this.iLinkCtl, 1, true);
        this.vMsgData = decoder.readStructArray(cache_vMsgData, 2, false);
        this.vCookie = decoder.readBytes(cache_vCookie, 3, false);
        this.cReqId = decoder.readByte(this.cReqId, 4, false);
        this.sClientIp = decoder.readString(5, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * Arrays are stored by reference, not copied.
     */
    public PushRsp(byte cRtnCode, int iLinkCtl, PushData[] vMsgData, byte[] vCookie, byte cReqId, String sClientIp) {
        this.cRtnCode = cRtnCode;
        this.iLinkCtl = iLinkCtl;
        this.vMsgData = vMsgData;
        this.vCookie = vCookie;
        this.cReqId = cReqId;
        this.sClientIp = sClientIp;
    }
}
