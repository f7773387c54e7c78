/*
 * Encodes startTime, endTime and isMainRule as field numbers 0, 1 and 2 and reads them back from
 * the same numbers. Every read passes the flag as false along with the field's current value,
 * which is 0, 0 and false after the no-argument constructor. Nothing here checks that startTime is
 * not greater than endTime, and both are written as given.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DayTimeRange extends JceStruct {
    public int endTime;
    public boolean isMainRule;
    public int startTime;

    public DayTimeRange() {
        this.startTime = 0;
        this.endTime = 0;
        this.isMainRule = false;
    }

    public DayTimeRange(int startTime2, int endTime2, boolean isMainRule2) {
        this.startTime = 0;
        this.endTime = 0;
        this.isMainRule = false;
        this.startTime = startTime2;
        this.endTime = endTime2;
        this.isMainRule = isMainRule2;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.startTime, 0);
        _os.writeInt(this.endTime, 1);
        // isMainRule goes through writeBoolean rather than as an int, and readFrom matches it with
        // readBoolean on field 2.
        _os.writeBoolean(this.isMainRule, 2);
        _os.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.startTime = _is.readInt(this.startTime, 0, false);
        this.endTime = _is.readInt(this.endTime, 1, false);
        this.isMainRule = _is.readBoolean(this.isMainRule, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }
}
