/*
 * Holds one StkBaseFieldInfo struct at tag 0. readFrom decodes it against a shared static
 * prototype, and writeTo writes it only when it is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStkBaseFieldDataRsp extends JceStruct {
    /**
     * This one prototype instance is shared across all responses and handed to readStruct each
     * time tag 0 is decoded.
     */
    static StkBaseFieldInfo cache_stkBaseFieldInfo = new StkBaseFieldInfo();
    public StkBaseFieldInfo stkBaseFieldInfo;

    public GetStkBaseFieldDataRsp() {
        this.stkBaseFieldInfo = null;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stkBaseFieldInfo = jceDecoder.readStruct(cache_stkBaseFieldInfo, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        StkBaseFieldInfo stkBaseFieldInfo = this.stkBaseFieldInfo;
        if (stkBaseFieldInfo != null) {
            jceEncoder.writeStruct(stkBaseFieldInfo, 0);
        }
        jceEncoder.endWrite();
    }

    public GetStkBaseFieldDataRsp(StkBaseFieldInfo stkBaseFieldInfo) {
        // The struct reference is stored as given, with no copy, so later edits the caller makes
        // to it change what writeTo emits.
        this.stkBaseFieldInfo = stkBaseFieldInfo;
    }
}
