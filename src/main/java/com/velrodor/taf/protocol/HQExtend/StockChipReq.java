/*
 * Holds a single int, iTest, encoded at tag 0. readFrom reads the same tag and keeps the precision
 * setting that the decoder returns for the next writeTo.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockChipReq extends JceStruct {

    public int iTest;

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iTest, 0);
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The current value, 0 by default, is passed to readInt as the fallback.
        this.iTest = jceDecoder.readInt(this.iTest, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    public StockChipReq() {
        this.iTest = 0;
    }

    public StockChipReq(int iTest) {
        this.iTest = iTest;
    }
}
