/*
 * Carries a result code at tag 0 and an array of strings at tag 1, converting both to and from the
 * tagged encoding.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockUserRsp extends JceStruct {
    static String[] cacheVtUids;
    public int iCode;
    public String[] vtUids;

    static {
        // A one-element array holding an empty string gives readStringArray its element template.
        cacheVtUids = new String[1];
        cacheVtUids[0] = "";
    }

    public GetStockUserRsp() {
        this.iCode = 0;
        this.vtUids = null;
    }

    public GetStockUserRsp(int iCode, String[] vtUids) {
        this.iCode = iCode;
        this.vtUids = vtUids;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iCode, 0);
        // A null array is skipped; writing goes through writeArray, while readFrom reads the same
        // tag with readStringArray.
        if (this.vtUids != null) {
            _os.writeArray(this.vtUids, 1);
        }

        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iCode = _is.readInt(this.iCode, 0, false);
        this.vtUids = _is.readStringArray(cacheVtUids, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }
}
