/*
 * Pairs one FSubNewStkBaseInfo at tag 0 with an FBlockSimpleInfo array at tag 1, and serves as the
 * element type of FSubNewStockRsp.vecStk. Both fields are optional when writing, because writeTo
 * skips whichever one is null.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSubNewStockInfo extends JceStruct {
    /**
     * Two static templates, one for each tag: a struct template for readStruct and a one-element
     * array for readArray, both shared by every instance.
     */
    static FSubNewStkBaseInfo cache_stkInfo = new FSubNewStkBaseInfo();
    static FBlockSimpleInfo[] cache_vecBlk = new FBlockSimpleInfo[] { new FBlockSimpleInfo() };

    public FSubNewStkBaseInfo stkInfo = null;
    public FBlockSimpleInfo[] vecBlk = null;

    public FSubNewStockInfo() {
    }

    public FSubNewStockInfo(FSubNewStkBaseInfo stkInfo, FBlockSimpleInfo[] vecBlk) {
        this.stkInfo = stkInfo;
        this.vecBlk = vecBlk;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stkInfo = _is.readStruct(cache_stkInfo, 0, false);
        this.vecBlk = _is.readArray(cache_vecBlk, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.stkInfo) {
            _os.writeStruct(this.stkInfo, 0);
        }
        if (null != this.vecBlk) {
            _os.writeArray(this.vecBlk, 1);
        }
        _os.endWrite();
    }
}
