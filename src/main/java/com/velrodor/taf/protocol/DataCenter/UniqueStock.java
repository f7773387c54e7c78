/*
 * Identifies a stock by a short market number and a code string, encoded as a JCE struct whose
 * tags start at 1, not 0.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 唯一标识的股票
 */
public final class UniqueStock extends JceStruct {
    public String sCode;
    public short shtMarket;

    public UniqueStock() {
        this.shtMarket = 0;
        this.sCode = "";
    }

    public UniqueStock(short shtMarket, String sCode) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Tags are 1 for the market and 2 for the code; both sides of the exchange must use these
        // numbers.
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 1, false);
        this.sCode = jceDecoder.readString(2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // The market short is always written, even as 0, while a null code drops tag 2.
        jceEncoder.writeShort(this.shtMarket, 1);
        String sCode = this.sCode;
        if (sCode != null) {
            jceEncoder.writeString(sCode, 2);
        }
        jceEncoder.endWrite();
    }
}
