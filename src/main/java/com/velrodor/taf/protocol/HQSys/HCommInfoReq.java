/*
 * Request holding a header struct and a string key, moved through the tagged encoding: readFrom
 * pulls stHeader from tag 0 and sKey from tag 1, and writeTo emits them under the same tags. A
 * null field is skipped on write, so a request built with the no-argument constructor sends only
 * sKey, with its initializer value.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCommInfoReq extends JceStruct {
    /**
     * Static sample handed to readStruct for tag 0, shared by every instance of this class.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String sKey = "";

    public HCommInfoReq() {
    }

    public HCommInfoReq(HeaderInfo stHeader, String sKey) {
        this.stHeader = stHeader;
        this.sKey = sKey;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.sKey = jceDecoder.readString(1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        if (this.sKey != null) {
            jceEncoder.writeString(this.sKey, 1);
        }
        jceEncoder.endWrite();
    }
}
