/*
 * Requests net data with a header, ePushFlag, a bNetBuy flag and an iStartPos int at tags 0 to 3.
 * Only the header can be missing from the output. The three primitives are always written, so
 * false and 0 appear explicitly on the wire.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSNNetDataReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public int ePushFlag = 0;
    public boolean bNetBuy = false;
    /**
     * A plain int with no bounds check, so any value the caller sets, negative values included, is
     * encoded unchanged.
     */
    public int iStartPos = 0;

    public HSNNetDataReq() {
    }

    public HSNNetDataReq(HeaderInfo stHeader, int ePushFlag, boolean bNetBuy, int iStartPos) {
        this.stHeader = stHeader;
        this.ePushFlag = ePushFlag;
        this.bNetBuy = bNetBuy;
        this.iStartPos = iStartPos;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.ePushFlag = jceDecoder.readInt(this.ePushFlag, 1, false);
        // readBoolean takes the current flag as its fallback, like the readInt calls around it.
        this.bNetBuy = jceDecoder.readBoolean(this.bNetBuy, 2, false);
        this.iStartPos = jceDecoder.readInt(this.iStartPos, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        jceEncoder.writeInt(this.ePushFlag, 1);
        jceEncoder.writeBoolean(this.bNetBuy, 2);
        jceEncoder.writeInt(this.iStartPos, 3);
        jceEncoder.endWrite();
    }
}
