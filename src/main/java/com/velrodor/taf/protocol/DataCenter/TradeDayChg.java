/*
 * Carries one day's figures: a date string at tag 0 and three float rates at tags 1 to 3. They are
 * decoded and encoded as a JCE struct in that tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 某日的涨幅详情
 */
public final class TradeDayChg extends JceStruct {
    public float fIndChanRate;
    public float fPlaChanRate;
    public float fStkChngPct;
    public String sDate;

    public TradeDayChg() {
        this.sDate = "";
        this.fPlaChanRate = 0.0f;
        this.fStkChngPct = 0.0f;
        this.fIndChanRate = 0.0f;
    }

    public TradeDayChg(String sDate, float fPlaChanRate, float fStkChngPct, float fIndChanRate) {
        this.sDate = sDate;
        this.fPlaChanRate = fPlaChanRate;
        this.fStkChngPct = fStkChngPct;
        this.fIndChanRate = fIndChanRate;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sDate = jceDecoder.readString(0, false);
        // Each float read passes the field's current value as the fallback, so a missing tag
        // leaves 0.0f on a fresh object.
        this.fPlaChanRate = jceDecoder.readFloat(this.fPlaChanRate, 1, false);
        this.fStkChngPct = jceDecoder.readFloat(this.fStkChngPct, 2, false);
        this.fIndChanRate = jceDecoder.readFloat(this.fIndChanRate, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        // No double field exists here, but the precision saved by readFrom is still reapplied
        // before writing, in the same way as in the other structs.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sDate = this.sDate;
        // Only the date can be null; when it is, tag 0 is skipped and the three floats are still
        // written.
        if (sDate != null) {
            jceEncoder.writeString(sDate, 0);
        }
        jceEncoder.writeFloat(this.fPlaChanRate, 1);
        jceEncoder.writeFloat(this.fStkChngPct, 2);
        jceEncoder.writeFloat(this.fIndChanRate, 3);
        jceEncoder.endWrite();
    }
}
