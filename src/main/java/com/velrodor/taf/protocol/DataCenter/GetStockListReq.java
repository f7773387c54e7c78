/*
 * Carries a paged stock-list request of a business id, an offset, a limit, an order field and an
 * order direction under tags 0 to 4. readFrom reads them in tag order and saves the decoder's
 * precision flag, and writeTo sets that flag and writes the same tags.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockListReq extends JceStruct {
    static int cache_iOrderField;
    static int cache_iOrder;
    public String sBusId = "";
    public int iOffset = 0;
    public int iLimit = 0;
    public int iOrderField = 0;
    public int iOrder = 0;

    static {

        // Both are set to 0 in the static block and are not passed to the decoder, since readFrom
        // uses the instance fields as its first arguments.
        cache_iOrderField = 0;
        cache_iOrder = 0;
    }

    public GetStockListReq() {

    }

    @Override
    public void display(StringBuilder builder, int indent) {

    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sBusId = decoder.readString(0, false);
        // Each int read passes the field's current value first, so on a fresh object all four pass
        // 0.
        this.iOffset = decoder.readInt(this.iOffset, 1, false);
        this.iLimit = decoder.readInt(this.iLimit, 2, false);
        this.iOrderField = decoder.readInt(this.iOrderField, 3, false);
        this.iOrder = decoder.readInt(this.iOrder, 4, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if(this.sBusId != null) {
            encoder.writeString(this.sBusId, 0);
        }

        // The four ints are written unconditionally in the order 1 to 4, and only sBusId is
        // skipped when null.
        encoder.writeInt(this.iOffset, 1);
        encoder.writeInt(this.iLimit, 2);
        encoder.writeInt(this.iOrderField, 3);
        encoder.writeInt(this.iOrder, 4);
        encoder.endWrite();
    }

    /**
     * Arguments are stored as given, with no range check on offset or limit, so a null sBusId
     * means tag 0 is omitted when the object is written.
     */
    public GetStockListReq(String sBusId, int iOffset, int iLimit, int iOrderField, int iOrder) {
        this.sBusId = sBusId;
        this.iOffset = iOffset;
        this.iLimit = iLimit;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
    }
}
