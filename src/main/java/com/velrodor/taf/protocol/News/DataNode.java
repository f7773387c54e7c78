/*
 * Encodes five fields as numbers 0 to 4 in declaration order of the writes (Id, priority,
 * stationId, noticeType, impact) and decodes them from the same numbers. Only Id and priority are
 * read with the flag set to true. The other three pass false, and each passes its current value
 * in, which is 0 after construction.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DataNode extends JceStruct {
    public byte impact;
    public String Id = "";
    public long priority = 0;
    public int stationId = 0;
    public int noticeType = 0;

    public DataNode() {
        this.impact = 0;
    }

    public DataNode(String Id2, long priority2, int stationId2, int noticeType2, byte impact2) {
        this.impact = 0;
        this.Id = Id2;
        this.priority = priority2;
        this.stationId = stationId2;
        this.noticeType = noticeType2;
        this.impact = impact2;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Id has no null check before it is written. The field starts as "", but the five-argument
        // constructor stores whatever Id2 it is given, null included.
        _os.writeString(this.Id, 0);
        _os.writeLong(this.priority, 1);
        _os.writeInt(this.stationId, 2);
        _os.writeInt(this.noticeType, 3);
        _os.writeByte(this.impact, 4);
        _os.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.Id = _is.readString(0, true);
        this.priority = _is.readLong(this.priority, 1, true);
        this.stationId = _is.readInt(this.stationId, 2, false);
        this.noticeType = _is.readInt(this.noticeType, 3, false);
        this.impact = _is.readByte(this.impact, 4, false);
        this._jce_double_precision_ = _is.endRead();
    }
}
