/*
 * Carries the request for a factor list as three tagged fields, tags 0 to 2, encoded and decoded
 * through the JCE encoder and decoder. writeTo and readFrom must use the same tag numbers and
 * types for each field, or the two sides would decode different fields.
 */
package com.velrodor.taf.protocol.DGN;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetFactorListReq extends JceStruct {

    public String scence;

    public boolean bReturnNum;

    public int tradeDate;

    public GetFactorListReq() {
        this.scence = "";
        // bReturnNum starts as true, and because it is always written, true goes on the wire
        // unless a caller changes it.
        this.bReturnNum = true;
        this.tradeDate = 0;
    }

    public GetFactorListReq(String scence, boolean bReturnNum, int tradeDate) {
        this.scence = scence;
        this.bReturnNum = bReturnNum;
        this.tradeDate = tradeDate;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.scence = jd.readString(0, false);
        // The current field value is passed as the default, so a missing tag leaves the
        // constructor value in place.
        this.bReturnNum = jd.readBoolean(this.bReturnNum, 1, false);
        this.tradeDate = jd.readInt(this.tradeDate, 2, false);
        // The precision flag returned by endRead is stored so that writeTo can restore it when
        // re-encoding.
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(this._jce_double_precision_);
        // A null scence is skipped entirely, so tag 0 is left out of the encoding rather than
        // written empty.
        if (null != this.scence) {
            jce.writeString(this.scence, 0);
        }
        jce.writeBoolean(this.bReturnNum, 1);
        jce.writeInt(this.tradeDate, 2);
        jce.endWrite();
    }
}
