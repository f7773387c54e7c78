/*
 * Carries one int, eType, encoded at tag 1 in both writeTo and readFrom. The decoder's precision
 * setting is kept for the next writeTo.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockPoolReq extends JceStruct {

    public int eType;

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.eType, 1);
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.eType = jceDecoder.readInt(this.eType, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    static int cache_eType;

    public StockPoolReq() {
        // The default constructor starts eType at 1 rather than 0, so a default-built request
        // always sends 1 at tag 1.
        this.eType = 1;
    }

    public StockPoolReq(int eType) {
        this.eType = eType;
    }
}
