/*
 * JCE-serialized request with uid under tag 1 and business under tag 2, read and written with the
 * same tags. uid starts as an empty string and is written only when non-null; business starts at 0
 * and is always written.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetIndexTemplateReq extends JceStruct {
    public String uid;
    public int business;

    public GetIndexTemplateReq() {
        this.uid = "";
        this.business = 0;
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.uid = decoder.readString(1, false);
        this.business = decoder.readInt(this.business, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (null != this.uid) {
            encoder.writeString(this.uid, 1);
        }
        encoder.writeInt(this.business, 2);
        encoder.endWrite();
    }

    /**
     * Stores both values as given; a null uid removes tag 1 from the encoding.
     */
    public GetIndexTemplateReq(String uid, int business) {
        this.uid = uid;
        this.business = business;
    }
}
