/*
 * Encodes one int, ColumnReqType, as field number 0 through JceEncoder and decodes it from the
 * same number through JceDecoder. The value that readFrom stores from endRead is the same one that
 * writeTo later passes to setDoublePrecision.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ColumnInfoReq extends JceStruct {
    public int ColumnReqType;

    public ColumnInfoReq() {
        this.ColumnReqType = 0;
    }

    public ColumnInfoReq(int ColumnReqType2) {
        this.ColumnReqType = 0;
        this.ColumnReqType = ColumnReqType2;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.ColumnReqType, 0);
        _os.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // The flag is true here, and the current value goes in. Whatever comes back replaces the
        // field.
        this.ColumnReqType = _is.readInt(this.ColumnReqType, 0, true);
        this._jce_double_precision_ = _is.endRead();
    }
}
