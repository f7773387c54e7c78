/*
 * Encodes a push request under tags 0 to 10: a guid byte array, an sXua string, a user id, a
 * status int, network and flag bytes, a cookie, an array of FeedBackInfo records, a request id
 * byte, and two more strings. writeTo emits the fields in ascending tag order, and readFrom reads
 * the same tags back in the same order. Tags 0 and 1 are the required pair: they are written
 * without null checks and read with true, while the rest are optional. PushRsp has the same
 * vCookie and cReqId names at its own tags.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PushReq extends JceStruct {
    /**
     * These three sample arrays are shared by every instance. They are passed only to the read
     * calls, standing for the byte and struct-array types of tags 0, 6 and 7.
     */
    static byte[] cache_vGuid = new byte[1];
    static byte[] cache_vCookie = new byte[1];
    static FeedBackInfo[] cache_vFeedBackInfo = new FeedBackInfo[1];
    static {
        cache_vGuid[0] = 0;
        cache_vCookie[0] = 0;
        cache_vFeedBackInfo[0] = new FeedBackInfo();
    }
    public byte[] vGuid;
    public String sXua;
    public String sUid;
    public int iStatus;
    public byte cNetType;
    public byte cReqFlag;
    public byte[] vCookie;
    public FeedBackInfo[] vFeedBackInfo;
    public byte cReqId;
    public String sImei;
    public String sFundAccount;

    public PushReq() {
        // vGuid starts null even though writeTo emits tag 0 without a null check. The other
        // defaults are zero, empty strings or null.
        this.vGuid = null;
        this.sXua = "";
        this.sUid = "";
        this.iStatus = 0;
        this.cNetType = 0;
        this.cReqFlag = 0;
        this.vCookie = null;
        this.vFeedBackInfo = null;
        this.cReqId = 0;
        this.sImei = "";
        this.sFundAccount = "";
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // vGuid and sXua are written with no null check, matching the required reads of tags 0 and
        // 1.
        encoder.writeBytes(this.vGuid, 0);
        encoder.writeString(this.sXua, 1);
        if (this.sUid != null) {
            encoder.writeString(this.sUid, 2);
        }
        encoder.writeInt(this.iStatus, 3);
        // cNetType, cReqFlag and cReqId are single bytes written with writeByte. They and iStatus
        // are always emitted, zero included.
        encoder.writeByte(this.cNetType, 4);
        encoder.writeByte(this.cReqFlag, 5);
        if (this.vCookie != null) {
            encoder.writeBytes(this.vCookie, 6);
        }
        // Feedback records go out as one struct array under tag 7, or are left out when the array
        // is null. An empty array is still written.
        if (this.vFeedBackInfo != null) {
            encoder.writeStructArray(this.vFeedBackInfo, 7);
        }
        encoder.writeByte(this.cReqId, 8);
        if (this.sImei != null) {
            encoder.writeString(this.sImei, 9);
        }
        if (this.sFundAccount != null) {
            encoder.writeString(this.sFundAccount, 10);
        }

        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Only tags 0 and 1 pass true. Tags 2 to 10 pass false, and the primitive ones hand in the
        // current field value as the default.
        this.vGuid = decoder.readBytes(cache_vGuid, 0, true);
        this.sXua = decoder.readString(1, true);
        this.sUid = decoder.readString(2, false);
        this.iStatus = decoder.readInt(this.iStatus, 3, false);
        this.cNetType = decoder.readByte(this.cNetType, 4, false);
        this.cReqFlag = decoder.readByte(this.cReqFlag, 5, false);
        this.vCookie = decoder.readBytes(cache_vCookie, 6, false);
        this.vFeedBackInfo = decoder.readStructArray(cache_vFeedBackInfo, 7, false);
        this.cReqId = decoder.readByte(this.cReqId, 8, false);
        this.sImei = decoder.readString(9, false);
        this.sFundAccount = decoder.readString(10, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * Arguments follow tag order, and the byte arrays and the feedback array are stored by
     * reference.
     */
    public PushReq(byte[] vGuid, String sXua, String sUid, int iStatus, byte cNetType, byte cReqFlag, byte[] vCookie, FeedBackInfo[] vFeedBackInfo, byte cReqId, String sImei, String sFundAccount) {
        this.vGuid = vGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.iStatus = iStatus;
        this.cNetType = cNetType;
        this.cReqFlag = cReqFlag;
        this.vCookie = vCookie;
        this.vFeedBackInfo = vFeedBackInfo;
        this.cReqId = cReqId;
        this.sImei = sImei;
        this.sFundAccount = sFundAccount;
    }
}
