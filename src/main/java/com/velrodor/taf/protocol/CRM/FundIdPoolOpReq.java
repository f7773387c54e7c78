/*
 * Encodes an int op, a fund id string and a nested FundInfo at tags 0 to 2. The fundId field here
 * and FundInfo's own fundId at its tag 13 are separate values. op is always written, and the
 * string and the struct only when they are non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FundIdPoolOpReq extends JceStruct {
    /**
     * Static FundInfo sample for readStruct at tag 2, built with FundInfo's no-arg defaults and
     * shared by every instance.
     */
    static FundInfo cache_fundInfo = new FundInfo();
    public int op;
    public String fundId;
    public FundInfo fundInfo;

    public FundIdPoolOpReq() {
        this.op = 0;
        this.fundId = "";
        // With fundInfo null, a default request writes only tags 0 and 1.
        this.fundInfo = null;
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.op = jceDecoder.readInt(this.op, 0, false);
        this.fundId = jceDecoder.readString(1, false);
        this.fundInfo = jceDecoder.readStruct(cache_fundInfo, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.op, 0);
        if (this.fundId != null) {
            jceEncoder.writeString(this.fundId, 1);
        }
        if (this.fundInfo != null) {
            jceEncoder.writeStruct(this.fundInfo, 2);
        }
        jceEncoder.endWrite();
    }

    public FundIdPoolOpReq(int op, String fundId, FundInfo fundInfo) {
        this.op = op;
        this.fundId = fundId;
        this.fundInfo = fundInfo;
    }
}
