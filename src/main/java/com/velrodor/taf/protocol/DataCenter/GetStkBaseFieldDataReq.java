/*
 * Carries sBusId at tag 0 and a StkInfo struct at tag 1. readFrom decodes the struct against a
 * static prototype, and writeTo skips either field when it is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStkBaseFieldDataReq extends JceStruct {
    /**
     * A shared prototype passed to readStruct every time tag 1 is decoded, for all instances.
     */
    static StkInfo cache_stkInfo = new StkInfo();
    public String sBusId;
    public StkInfo stkInfo;

    public GetStkBaseFieldDataReq() {
        this.sBusId = "";
        // The id starts empty but the struct starts null, so a request built this way writes only
        // tag 0. stkInfo must be set for tag 1 to appear.
        this.stkInfo = null;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        this.stkInfo = jceDecoder.readStruct(cache_stkInfo, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        StkInfo stkInfo = this.stkInfo;
        if (stkInfo != null) {
            jceEncoder.writeStruct(stkInfo, 1);
        }
        jceEncoder.endWrite();
    }

    public GetStkBaseFieldDataReq(String sBusId, StkInfo stkInfo) {
        this.sBusId = sBusId;
        this.stkInfo = stkInfo;
    }
}
