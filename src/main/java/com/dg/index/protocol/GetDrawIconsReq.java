/*
 * JCE-serialized request with a business code under tag 1 and a channel string under tag 2, read
 * and written with matching tags. The int is always encoded and the channel only when non-null.
 * The no-argument constructor starts the channel as an empty string, so a default request encodes
 * tag 2 as well.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetDrawIconsReq extends JceStruct {
    public int business;
    public String channel;

    public GetDrawIconsReq() {
        this.business = 0;
        this.channel = "";
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.business = decoder.readInt(this.business, 1, false);
        this.channel = decoder.readString(2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.business, 1);
        if (null != this.channel) {
            encoder.writeString(this.channel, 2);
        }
        encoder.endWrite();
    }

    /**
     * Takes the values as given; passing null for channel drops tag 2 from the encoding.
     */
    public GetDrawIconsReq(int business, String channel) {
        this.business = business;
        this.channel = channel;
    }
}
