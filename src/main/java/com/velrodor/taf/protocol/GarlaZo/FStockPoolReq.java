/*
 * Request holding a header at tag 0, then eStockType, iDate, iWantNum and iBeg as ints at tags 1
 * to 4. Only the header is optional in writeTo; all four ints are written even when 0, and
 * readFrom reads the same five tags in order.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockPoolReq extends JceStruct {
    /**
     * Static template used by readStruct for tag 0 and shared by all instances.
     */
    static com.velrodor.taf.protocol.HQExtend.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQExtend.HeaderInfo();

    public com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader = null;
    public int eStockType = 0;
    public int iDate = 0;
    /**
     * iWantNum and iBeg are sent unchanged; this class applies no bounds, so a zero or negative
     * value reaches the encoder as it is.
     */
    public int iWantNum = 0;
    public int iBeg = 0;

    public FStockPoolReq() {
    }

    public FStockPoolReq(com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader, int eStockType, int iDate, int iWantNum, int iBeg) {
        this.stHeader = stHeader;
        this.eStockType = eStockType;
        this.iDate = iDate;
        this.iWantNum = iWantNum;
        this.iBeg = iBeg;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stHeader = _is.readStruct(cache_stHeader, 0, false);
        this.eStockType = _is.readInt(this.eStockType, 1, false);
        this.iDate = _is.readInt(this.iDate, 2, false);
        this.iWantNum = _is.readInt(this.iWantNum, 3, false);
        this.iBeg = _is.readInt(this.iBeg, 4, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        _os.writeInt(this.eStockType, 1);
        _os.writeInt(this.iDate, 2);
        _os.writeInt(this.iWantNum, 3);
        _os.writeInt(this.iBeg, 4);
        _os.endWrite();
    }
}
