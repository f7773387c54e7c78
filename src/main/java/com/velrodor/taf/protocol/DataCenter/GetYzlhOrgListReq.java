/*
 * Request of one string and five ints on JCE tags 0 to 5, read and written in the same ascending
 * order. Only sBusId can be left out on output, when it is null. The precision value from endRead
 * is carried over into the next writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetYzlhOrgListReq extends JceStruct {
    static int cache_iDateRange;
    public int iDateRange;
    public int iLimit;
    public int iOffset;
    public int iOrder;
    public int iOrderField;
    public String sBusId = "";

    /**
     * Setting the five ints to zero repeats Java's own defaults, so a fresh request encodes sBusId
     * as an empty string plus five zeros.
     */
    public GetYzlhOrgListReq() {
        this.iDateRange = 0;
        this.iOffset = 0;
        this.iLimit = 0;
        this.iOrderField = 0;
        this.iOrder = 0;
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    /**
     * Tags 1 to 5 map to iDateRange, iOffset, iLimit, iOrderField and iOrder, in that order.
     */
    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        this.iDateRange = jceDecoder.readInt(this.iDateRange, 1, false);
        this.iOffset = jceDecoder.readInt(this.iOffset, 2, false);
        this.iLimit = jceDecoder.readInt(this.iLimit, 3, false);
        this.iOrderField = jceDecoder.readInt(this.iOrderField, 4, false);
        this.iOrder = jceDecoder.readInt(this.iOrder, 5, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        jceEncoder.writeInt(this.iDateRange, 1);
        jceEncoder.writeInt(this.iOffset, 2);
        jceEncoder.writeInt(this.iLimit, 3);
        jceEncoder.writeInt(this.iOrderField, 4);
        jceEncoder.writeInt(this.iOrder, 5);
        jceEncoder.endWrite();
    }

    /**
     * Assigns all six arguments unchanged; a null sBusId drops tag 0 when written.
     */
    public GetYzlhOrgListReq(String sBusId, int iDateRange, int iOffset, int iLimit, int iOrderField, int iOrder) {
        this.sBusId = sBusId;
        this.iDateRange = iDateRange;
        this.iOffset = iOffset;
        this.iLimit = iLimit;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
    }
}
