/*
 * Holds a client's user id and a second client string, sXua, as tags 0 and 1. GetStockReq embeds
 * this struct at its tag 0. Each string is written only when it is not null.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReqClient extends JceStruct {
    public String sUserId = "";
    public String sXua = "";

    public ReqClient() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Tags start at 0 here, and readFrom and writeTo must keep tags 0 and 1 in step for both
        // strings.
        this.sUserId = decoder.readString(0, false);
        this.sXua = decoder.readString(1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sUserId != null) {
            encoder.writeString(this.sUserId, 0);
        }

        if (this.sXua != null) {
            encoder.writeString(this.sXua, 1);
        }

        encoder.endWrite();
    }

    public ReqClient(String sUserId, String sXua) {
        this.sUserId = sUserId;
        this.sXua = sXua;
    }
}
