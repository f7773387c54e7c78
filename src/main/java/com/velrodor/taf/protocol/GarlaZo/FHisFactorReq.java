/*
 * Describes a request of a HeaderInfo at tag 0 and four ints (eHisFactorType, nStartDate, nEndDate
 * and nDayNum) at tags 1 to 4. writeTo emits them in tag order, and readFrom reads them back in
 * the same order.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FHisFactorReq extends JceStruct {
    /**
     * Static prototype reused by readStruct across instances.
     */
    static com.velrodor.taf.protocol.HQExtend.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQExtend.HeaderInfo();

    public com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader = null;
    public int eHisFactorType = 0;
    public int nStartDate = 0;
    public int nEndDate = 0;
    public int nDayNum = 0;

    public FHisFactorReq() {
    }

    public FHisFactorReq(com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader, int eHisFactorType, int nStartDate, int nEndDate, int nDayNum) {
        this.stHeader = stHeader;
        this.eHisFactorType = eHisFactorType;
        this.nStartDate = nStartDate;
        this.nEndDate = nEndDate;
        this.nDayNum = nDayNum;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stHeader = _is.readStruct(cache_stHeader, 0, false);
        this.eHisFactorType = _is.readInt(this.eHisFactorType, 1, false);
        this.nStartDate = _is.readInt(this.nStartDate, 2, false);
        this.nEndDate = _is.readInt(this.nEndDate, 3, false);
        this.nDayNum = _is.readInt(this.nDayNum, 4, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // The header is written only when non-null, and the four ints follow unconditionally. An
        // unset header therefore leaves tag 0 absent while tags 1 to 4 are still emitted.
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        _os.writeInt(this.eHisFactorType, 1);
        _os.writeInt(this.nStartDate, 2);
        _os.writeInt(this.nEndDate, 3);
        _os.writeInt(this.nDayNum, 4);
        _os.endWrite();
    }
}
