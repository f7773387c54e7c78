/*
 * Carries a request made of a HeaderInfo on tag 0 and an int array on tag 1. readFrom decodes the
 * array with readIntArray and writeTo encodes it with writeIntArray. Both keep the begin/end order
 * and the double-precision handoff used across these structs.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HIndexServerAddrReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * A one-slot int array that serves only as the sample passed to readIntArray. It is static and
     * shared.
     */
    static int[] cache_vecType = new int[1];

    public HeaderInfo stHeader = null;
    public int[] vecType = null;

    public HIndexServerAddrReq() {
    }

    public HIndexServerAddrReq(HeaderInfo stHeader, int[] vecType) {
        this.stHeader = stHeader;
        this.vecType = vecType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.vecType = jceDecoder.readIntArray(cache_vecType, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        // A null vecType is skipped, so tag 1 is absent. An empty array is not null and is still
        // written.
        if (this.vecType != null) {
            jceEncoder.writeIntArray(this.vecType, 1);
        }
        jceEncoder.endWrite();
    }
}
