/*
 * MessageInfoReq holds four request fields, which readFrom decodes and writeTo encodes under tags
 * 0 to 3, in the same order both ways.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MessageInfoReq extends JceStruct {
    public String sGuid;
    public String sUid;
    public String sXua;
    public boolean isAccount;

    public MessageInfoReq() {
        this.sGuid = "";
        this.sXua = "";
        this.sUid = "";
        this.isAccount = false;
    }

    /**
     * The arguments run sGuid, sXua, sUid, isAccount, matching tags 0 to 3. This is not the field
     * declaration order, where sUid comes before sXua.
     */
    public MessageInfoReq(String sGuid, String sXua, String sUid, boolean isAccount) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.isAccount = isAccount;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sGuid = jceDecoder.readString(0, false);
        this.sXua = jceDecoder.readString(1, false);
        this.sUid = jceDecoder.readString(2, false);
        // Only the boolean read receives the current value; the string reads for tags 0 to 2 take
        // just the tag and assign what the decoder returns.
        this.isAccount = jceDecoder.readBoolean(this.isAccount, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sGuid = this.sGuid;
        // Null strings are omitted from the encoded record, while isAccount at tag 3 is written
        // every time.
        if (sGuid != null) {
            jceEncoder.writeString(sGuid, 0);
        }
        String sXua = this.sXua;
        if (sXua != null) {
            jceEncoder.writeString(sXua, 1);
        }
        String sUid = this.sUid;
        if (sUid != null) {
            jceEncoder.writeString(sUid, 2);
        }
        jceEncoder.writeBoolean(this.isAccount, 3);
        jceEncoder.endWrite();
    }
}
