/*
 * Request of one string and two ints on JCE tags 0 to 2, encoded and decoded in the same tag
 * order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTop10ThemeListReq extends JceStruct {
    static int cache_iOrder;
    static int cache_iOrderField;
    public int iOrder;
    public int iOrderField;
    public String sBusId = "";

    /**
     * The explicit zeros match Java's defaults for int fields, so this behaves the same as an
     * empty constructor.
     */
    public GetTop10ThemeListReq() {
        this.iOrderField = 0;
        this.iOrder = 0;
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    /**
     * Reads sBusId, iOrderField and iOrder as tags 0, 1 and 2, then keeps the precision from
     * endRead for the next write.
     */
    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        this.iOrderField = jceDecoder.readInt(this.iOrderField, 1, false);
        this.iOrder = jceDecoder.readInt(this.iOrder, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    /**
     * Only tag 0 can be left out, when sBusId is null; both ints are always written.
     */
    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        jceEncoder.writeInt(this.iOrderField, 1);
        jceEncoder.writeInt(this.iOrder, 2);
        jceEncoder.endWrite();
    }

    public GetTop10ThemeListReq(String sBusId, int iOrderField, int iOrder) {
        this.sBusId = sBusId;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
    }
}
