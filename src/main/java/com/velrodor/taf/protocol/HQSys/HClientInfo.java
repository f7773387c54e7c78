/*
 * Client descriptor of two strings, sGuid at tag 0 and sXua at tag 1, carried as tag 0 of
 * HBatchDelSubReq. Each string is written only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HClientInfo extends JceStruct {
    public String sGuid = "";
    public String sXua = "";

    public HClientInfo() {
    }

    /**
     * Arguments are in tag order: sGuid first at tag 0, sXua second at tag 1.
     */
    public HClientInfo(String sGuid, String sXua) {
        this.sGuid = sGuid;
        this.sXua = sXua;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // readString receives only the tag, and its result overwrites the "" initializer.
        this.sGuid = jceDecoder.readString(0, false);
        this.sXua = jceDecoder.readString(1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sGuid != null) {
            jceEncoder.writeString(this.sGuid, 0);
        }
        if (this.sXua != null) {
            jceEncoder.writeString(this.sXua, 1);
        }
        jceEncoder.endWrite();
    }
}
