/*
 * Carries a result code, a MsgInfo array, one StockInfo and a long at tags 0 to 3, encoding and
 * decoding them in that order; a null array or struct is left out when writing.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockMsgRsp extends JceStruct {
    static MsgInfo[] cacheVtMsgs = new MsgInfo[1];
    static StockInfo cacheStGPInfo;
    public int iCode;
    public MsgInfo[] vtMsgs;
    public StockInfo stGPInfo;
    public long iLeftSize;

    static {
        cacheVtMsgs[0] = new MsgInfo();
        cacheStGPInfo = new StockInfo();
    }

    public GetStockMsgRsp() {
        // iCode starts at -1, so a default response written unchanged carries -1 at tag 0 along
        // with iLeftSize 0 at tag 3.
        this.iCode = -1;
        this.vtMsgs = null;
        this.stGPInfo = null;
        this.iLeftSize = 0L;
    }

    public GetStockMsgRsp(int iCode, MsgInfo[] vtMsgs, StockInfo stGPInfo, long iLeftSize) {
        this.iCode = iCode;
        this.vtMsgs = vtMsgs;
        this.stGPInfo = stGPInfo;
        this.iLeftSize = iLeftSize;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iCode, 0);
        if (this.vtMsgs != null) {
            _os.writeArray(this.vtMsgs, 1);
        }

        if (this.stGPInfo != null) {
            _os.writeStruct(this.stGPInfo, 2);
        }

        _os.writeLong(this.iLeftSize, 3);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iCode = _is.readInt(this.iCode, 0, false);
        this.vtMsgs = _is.readArray(cacheVtMsgs, 1, false);
        this.stGPInfo = _is.readStruct(cacheStGPInfo, 2, false);
        this.iLeftSize = _is.readLong(this.iLeftSize, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }
}
