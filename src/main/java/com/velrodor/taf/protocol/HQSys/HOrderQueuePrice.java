package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderQueuePrice extends JceStruct {
    public double dPrice = 0.0;
    public long lSumVol = 0L;
    public long lBigVol = 0L;

    public HOrderQueuePrice() {
    }

    public HOrderQueuePrice(double dPrice, long lSumVol, long lBigVol) {
        this.dPrice = dPrice;
        this.lSumVol = lSumVol;
        this.lBigVol = lBigVol;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.dPrice = jceDecoder.readDouble(this.dPrice, 0, false);
        this.lSumVol = jceDecoder.readLong(this.lSumVol, 1, false);
        this.lBigVol = jceDecoder.readLong(this.lBigVol, 2, false);
        // The value endRead returns is kept in _jce_double_precision_ so that writeTo can hand it
        // back to the encoder, and a decoded struct is re-encoded with the same precision setting.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeDouble(this.dPrice, 0);
        jceEncoder.writeLong(this.lSumVol, 1);
        jceEncoder.writeLong(this.lBigVol, 2);
        jceEncoder.endWrite();
    }
}
