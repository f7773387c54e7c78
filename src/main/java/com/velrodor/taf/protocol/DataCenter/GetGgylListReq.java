/*
 * Paged list request that carries a business id, a stock code, a list date string, a page size and
 * a refresh flag at tags 0 to 4. readFrom reads them in tag order and hands the current int and
 * boolean values to the decoder. writeTo writes them back in the same order and skips null
 * strings.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetGgylListReq extends JceStruct {
    public String sBusId;
    public String sStkCode;
    public String sListDate;
    public int iPageSize;
    public boolean bIsRefresh;

    public GetGgylListReq() {
        this.sBusId = "";
        this.sStkCode = "";
        this.sListDate = "";
        this.iPageSize = 0;
        // Refresh defaults to true, so a new request that never sets it writes true at tag 4 and
        // passes true into readBoolean.
        this.bIsRefresh = true;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceDecoder _jceInputStream) {
        _jceInputStream.beginRead();
        this.sBusId = _jceInputStream.readString(0, false);
        this.sStkCode = _jceInputStream.readString(1, false);
        this.sListDate = _jceInputStream.readString(2, false);
        this.iPageSize = _jceInputStream.readInt(this.iPageSize, 3, false);
        // The boolean read follows the same pattern as the int reads, with the current flag as the
        // first argument.
        this.bIsRefresh = _jceInputStream.readBoolean(this.bIsRefresh, 4, false);
        this._jce_double_precision_ = _jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jceOutputStream) {
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.sBusId != null) {
            _jceOutputStream.writeString(this.sBusId, 0);
        }
        if (this.sStkCode != null) {
            _jceOutputStream.writeString(this.sStkCode, 1);
        }
        if (this.sListDate != null) {
            _jceOutputStream.writeString(this.sListDate, 2);
        }
        _jceOutputStream.writeInt(this.iPageSize, 3);
        // Page size and the refresh flag are always written. For example, new GetGgylListReq()
        // with only sStkCode set writes tags 0 and 2 as empty strings, then tag 1, then 0 at tag 3
        // and true at tag 4.
        _jceOutputStream.writeBoolean(this.bIsRefresh, 4);
        _jceOutputStream.endWrite();
    }

    public GetGgylListReq(String sBusId, String sStkCode, String sListDate, int iPageSize, boolean bIsRefresh) {
        this.sBusId = sBusId;
        this.sStkCode = sStkCode;
        this.sListDate = sListDate;
        this.iPageSize = iPageSize;
        this.bIsRefresh = bIsRefresh;
    }
}
