/*
 * Request holding a HeaderInfo header at tag 0 and two ints, iBlockType at tag 1 and iDate at tag
 * 2. readFrom and writeTo process the tags in the same ascending order. The header is written only
 * when it is non-null, and the ints are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LeadBlockReq extends JceStruct {
    /**
     * This static HeaderInfo instance is shared by all requests and handed to readStruct as the
     * template for decoding tag 0.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public int iBlockType = 0;
    public int iDate = 0;

    public LeadBlockReq() {
    }

    public LeadBlockReq(HeaderInfo stHeader, int iBlockType, int iDate) {
        this.stHeader = stHeader;
        this.iBlockType = iBlockType;
        this.iDate = iDate;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        // Each int read passes the field's current value as its default.
        this.iBlockType = jceDecoder.readInt(this.iBlockType, 1, false);
        this.iDate = jceDecoder.readInt(this.iDate, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        jceEncoder.writeInt(this.iBlockType, 1);
        jceEncoder.writeInt(this.iDate, 2);
        jceEncoder.endWrite();
    }
}
