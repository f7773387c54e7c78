/*
 * Holds a short market id at tag 0 and int start and end dates at tags 1 and 2, with no reference
 * fields. Because every field is primitive, writeTo writes all three tags unconditionally.
 * readFrom passes each current value as the default, so a missing tag keeps that value.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketTradeCaleUnit extends JceStruct {
    public short shtMarket = 0;
    public int iStartDate = 0;
    public int iEndDate = 0;

    public MarketTradeCaleUnit() {
    }

    public MarketTradeCaleUnit(short shtMarket, int iStartDate, int iEndDate) {
        this.shtMarket = shtMarket;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 0, false);
        this.iStartDate = jceDecoder.readInt(this.iStartDate, 1, false);
        this.iEndDate = jceDecoder.readInt(this.iEndDate, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // No null checks are needed here, and zero values are still emitted.
        jceEncoder.writeShort(this.shtMarket, 0);
        jceEncoder.writeInt(this.iStartDate, 1);
        jceEncoder.writeInt(this.iEndDate, 2);
        jceEncoder.endWrite();
    }
}
