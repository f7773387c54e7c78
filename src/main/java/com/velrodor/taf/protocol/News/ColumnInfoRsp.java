/*
 * Encodes an array of ColumnData as field 0 with writeArray and decodes it with readArray. When
 * the class loads, the static block fills the one-element cache_vColumnData with an empty
 * ColumnData. That array is what readArray receives, and the array it returns replaces
 * vColumnData.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ColumnInfoRsp extends JceStruct {
    static ColumnData[] cache_vColumnData = new ColumnData[1];
    public ColumnData[] vColumnData;

    static {
        cache_vColumnData[0] = new ColumnData();
    }

    public ColumnInfoRsp() {
        this.vColumnData = null;
    }

    public ColumnInfoRsp(ColumnData[] vColumnData2) {
        this.vColumnData = null;
        this.vColumnData = vColumnData2;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // vColumnData goes to writeArray without a null check, even when it is still the null left
        // by the no-argument constructor.
        _os.writeArray(this.vColumnData, 0);
        _os.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vColumnData = _is.readArray(cache_vColumnData, 0, true);
        this._jce_double_precision_ = _is.endRead();
    }
}
