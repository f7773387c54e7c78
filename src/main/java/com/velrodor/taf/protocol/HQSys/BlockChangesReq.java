/*
 * Holds an optional HeaderInfo and six int settings as a Jce struct at tags 0 to 6. The
 * constructor takes its arguments in tag order, not in the order the fields are declared. writeTo
 * emits them in that same tag order, matching readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BlockChangesReq extends JceStruct {
    static HeaderInfo cache_stHeader;
    static int cache_eType;
    public int eType = 0;
    public HeaderInfo stHeader = null;
    /**
     * Starts at 3 rather than 0, so a request built with the no-arg constructor, or decoded from
     * input that lacks tag 3, carries 3 here.
     */
    public int iBlkLeadStockNum = 3;
    public int iBlockType = 0;
    public int iDate = 0;
    public int iPos = 0;
    public int iWantNum = 0;

    public BlockChangesReq() {
    }

    public BlockChangesReq(HeaderInfo stHeader, int iDate, int eType, int iBlkLeadStockNum, int iWantNum, int iPos, int iBlockType) {
        this.stHeader = stHeader;
        this.iDate = iDate;
        this.eType = eType;
        this.iBlkLeadStockNum = iBlkLeadStockNum;
        this.iWantNum = iWantNum;
        this.iPos = iPos;
        this.iBlockType = iBlockType;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Unlike the int reads below, no current value is passed for the header, only the shared
        // cache_stHeader instance that tells the decoder the struct type.
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.iDate = jceDecoder.readInt(this.iDate, 1, false);
        this.eType = jceDecoder.readInt(this.eType, 2, false);
        this.iBlkLeadStockNum = jceDecoder.readInt(this.iBlkLeadStockNum, 3, false);
        this.iWantNum = jceDecoder.readInt(this.iWantNum, 4, false);
        this.iPos = jceDecoder.readInt(this.iPos, 5, false);
        this.iBlockType = jceDecoder.readInt(this.iBlockType, 6, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        // The six ints are always written, so zero values still appear on the wire; only the
        // header can be omitted.
        jceEncoder.writeInt(this.iDate, 1);
        jceEncoder.writeInt(this.eType, 2);
        jceEncoder.writeInt(this.iBlkLeadStockNum, 3);
        jceEncoder.writeInt(this.iWantNum, 4);
        jceEncoder.writeInt(this.iPos, 5);
        jceEncoder.writeInt(this.iBlockType, 6);
        jceEncoder.endWrite();
    }

    static {
        cache_stHeader = new HeaderInfo();
    }
}
