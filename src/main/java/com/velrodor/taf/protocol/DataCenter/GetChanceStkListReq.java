/*
 * Request for a business id, a strategy code and a date range, carried at tags 0 to 3. readFrom
 * assigns each tag in order, passing the current int values into readInt. writeTo emits the same
 * tags and skips only a null business id.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetChanceStkListReq extends JceStruct {
    static int cache_iStraCode;
    public String sBusId;
    public int iStraCode;
    public int iDate;
    public int iEndDate;

    public GetChanceStkListReq() {
        this.sBusId = "";
        this.iStraCode = 0;
        this.iDate = 0;
        this.iEndDate = 0;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceDecoder _jceInputStream) {
        _jceInputStream.beginRead();
        this.sBusId = _jceInputStream.readString(0, false);
        this.iStraCode = _jceInputStream.readInt(this.iStraCode, 1, false);
        this.iDate = _jceInputStream.readInt(this.iDate, 2, false);
        this.iEndDate = _jceInputStream.readInt(this.iEndDate, 3, false);
        // The value endRead returns is stored so that writeTo can set it on the encoder before
        // writing.
        this._jce_double_precision_ = _jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jceOutputStream) {
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.sBusId != null) {
            _jceOutputStream.writeString(this.sBusId, 0);
        }
        // The three ints are always written, so an unset date range still goes out as tags 2 and
        // 3, each holding 0.
        _jceOutputStream.writeInt(this.iStraCode, 1);
        _jceOutputStream.writeInt(this.iDate, 2);
        _jceOutputStream.writeInt(this.iEndDate, 3);
        _jceOutputStream.endWrite();
    }

    /**
     * Values are stored unchecked; nothing here requires iDate to be at or before iEndDate.
     */
    public GetChanceStkListReq(String sBusId, int iStraCode, int iDate, int iEndDate) {
        this.sBusId = sBusId;
        this.iStraCode = iStraCode;
        this.iDate = iDate;
        this.iEndDate = iEndDate;
    }
}
