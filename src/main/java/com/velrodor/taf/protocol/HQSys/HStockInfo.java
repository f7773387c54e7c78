/*
 * Pairs a short market number at tag 0 with a code string at tag 1 for the JCE codec; readFrom and
 * writeTo use the same tags in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockInfo extends JceStruct {
    public short shtMarket = 0;
    /**
     * Starts as an empty string rather than null, so only an explicit null, from the constructor
     * or an assignment, makes writeTo leave tag 1 out.
     */
    public String sCode = "";

    public HStockInfo() {
    }

    public HStockInfo(short shtMarket, String sCode) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 0, false);
        this.sCode = jceDecoder.readString(1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtMarket, 0);
        // For example, new HStockInfo((short) 1, null) writes tag 0 only.
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        jceEncoder.endWrite();
    }
}
