/*
 * JCE-serialized request for the index list, carrying business (tag 1), channel (tag 2),
 * clientInfo (tag 3) and uid (tag 4). readFrom reads the tags in the same order writeTo writes
 * them. The int is always written and each string only when non-null. The default constructor sets
 * every string to empty, so a default request encodes all four tags.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetIndexListReq extends JceStruct {
    public int business;
    public String channel;
    public String clientInfo;
    public String uid;

    public GetIndexListReq() {
        this.business = 0;
        this.channel = "";
        this.clientInfo = "";
        this.uid = "";
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.business = decoder.readInt(this.business, 1, false);
        this.channel = decoder.readString(2, false);
        this.clientInfo = decoder.readString(3, false);
        this.uid = decoder.readString(4, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.business, 1);
        if (null != this.channel) {
            encoder.writeString(this.channel, 2);
        }
        if (null != this.clientInfo) {
            encoder.writeString(this.clientInfo, 3);
        }
        if (null != this.uid) {
            encoder.writeString(this.uid, 4);
        }
        encoder.endWrite();
    }

    /**
     * Arguments are stored directly; any null string is skipped on write rather than encoded as
     * empty.
     */
    public GetIndexListReq(int business, String channel, String clientInfo, String uid) {
        this.business = business;
        this.channel = channel;
        this.clientInfo = clientInfo;
        this.uid = uid;
    }
}
