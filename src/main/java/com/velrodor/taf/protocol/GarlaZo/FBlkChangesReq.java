/*
 * Describes a request made of a HeaderInfo at tag 0 and six int fields at tags 1 to 6. The full
 * constructor copies the fields one by one, and both readFrom and writeTo handle them in ascending
 * tag order.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkChangesReq extends JceStruct {
    /**
     * Static prototype for readStruct, shared across all instances.
     */
    static com.velrodor.taf.protocol.HQExtend.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQExtend.HeaderInfo();

    public com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader = null;
    public int eType = 0;
    public int iBlockType = 0;
    public int iBlkLeadStockNum = 0;
    public int iDate = 0;
    public int iPos = 0;
    public int iWantNum = 0;

    public FBlkChangesReq() {
    }

    public FBlkChangesReq(com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader, int eType, int iBlockType, int iBlkLeadStockNum, int iDate, int iPos, int iWantNum) {
        this.stHeader = stHeader;
        this.eType = eType;
        this.iBlockType = iBlockType;
        this.iBlkLeadStockNum = iBlkLeadStockNum;
        this.iDate = iDate;
        this.iPos = iPos;
        this.iWantNum = iWantNum;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stHeader = _is.readStruct(cache_stHeader, 0, false);
        // Each readInt receives the field's current value as its first argument, which is zero on
        // an object built with the no-argument constructor, together with the tag that writeTo
        // uses for the same field.
        this.eType = _is.readInt(this.eType, 1, false);
        this.iBlockType = _is.readInt(this.iBlockType, 2, false);
        this.iBlkLeadStockNum = _is.readInt(this.iBlkLeadStockNum, 3, false);
        this.iDate = _is.readInt(this.iDate, 4, false);
        this.iPos = _is.readInt(this.iPos, 5, false);
        this.iWantNum = _is.readInt(this.iWantNum, 6, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Only the header is null-checked. writeInt is called for every int field unconditionally,
        // including fields left at zero.
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        _os.writeInt(this.eType, 1);
        _os.writeInt(this.iBlockType, 2);
        _os.writeInt(this.iBlkLeadStockNum, 3);
        _os.writeInt(this.iDate, 4);
        _os.writeInt(this.iPos, 5);
        _os.writeInt(this.iWantNum, 6);
        _os.endWrite();
    }
}
