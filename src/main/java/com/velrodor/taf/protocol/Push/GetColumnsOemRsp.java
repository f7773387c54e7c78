/*
 * Carries a result code and an array of ColumnType as Jce tags 0 and 1. readStructArray decodes
 * the columns through the shared one-element cache_vColumn, and writeTo writes the array with
 * writeStructArray only when non-null, so a response with a null vColumn sends iRet alone.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetColumnsOemRsp extends JceStruct {
    static ColumnType[] cache_vColumn = new ColumnType[] { new ColumnType() };

    public int iRet = 0;
    public ColumnType[] vColumn = null;

    public GetColumnsOemRsp() {
    }

    public GetColumnsOemRsp(int iRet, ColumnType[] vColumn) {
        this.iRet = iRet;
        this.vColumn = vColumn;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iRet = _is.readInt(this.iRet, 0, false);
        this.vColumn = _is.readStructArray(cache_vColumn, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iRet, 0);
        if (null != this.vColumn) {
            _os.writeStructArray(this.vColumn, 1);
        }
        _os.endWrite();
    }
}
