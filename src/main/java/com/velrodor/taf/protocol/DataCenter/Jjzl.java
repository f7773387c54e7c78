/*
 * Jjzl carries two optional strings, sListDate at tag 0 and sSumPrice at tag 1, decoded by
 * readFrom and encoded by writeTo with matching tags. sSumPrice is kept as a string, so no numeric
 * parsing or rounding happens here.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Jjzl extends JceStruct {
    public String sListDate = "";
    public String sSumPrice = "";

    public Jjzl() {
    }

    public Jjzl(String sListDate, String sSumPrice) {
        this.sListDate = sListDate;
        this.sSumPrice = sSumPrice;
    }

    @Override
    public void readFrom(JceDecoder _jd) {
        _jd.beginRead();
        this.sListDate = _jd.readString(0, false);
        this.sSumPrice = _jd.readString(1, false);
        this._jce_double_precision_ = _jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder _je) {
        _je.setDoublePrecision(this._jce_double_precision_);
        // Null fields are skipped, so an instance built with two nulls produces no tags at all.
        if (this.sListDate != null) {
            _je.writeString(this.sListDate, 0);
        }

        if (this.sSumPrice != null) {
            _je.writeString(this.sSumPrice, 1);
        }
        _je.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
