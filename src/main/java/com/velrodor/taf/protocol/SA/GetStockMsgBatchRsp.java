/*
 * Carries a result code, an array of MsgInfo and a long at tags 0, 1 and 2, encoding and decoding
 * them in that order.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockMsgBatchRsp extends JceStruct {
    static MsgInfo[] cacheVtMsgs = new MsgInfo[1];
    public int iCode;
    public MsgInfo[] vtMsgs;
    public long iLeftSize;

    static {
        // The single MsgInfo in the cache array serves as the element template for readArray in
        // readFrom.
        cacheVtMsgs[0] = new MsgInfo();
    }

    public GetStockMsgBatchRsp() {
        // A default response starts with iCode -1 and no messages, so writeTo then emits only tags
        // 0 and 2.
        this.iCode = -1;
        this.vtMsgs = null;
        this.iLeftSize = 0L;
    }

    public GetStockMsgBatchRsp(int iCode, MsgInfo[] vtMsgs, long iLeftSize) {
        this.iCode = iCode;
        this.vtMsgs = vtMsgs;
        this.iLeftSize = iLeftSize;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iCode, 0);
        if (this.vtMsgs != null) {
            _os.writeArray(this.vtMsgs, 1);
        }

        _os.writeLong(this.iLeftSize, 2);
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
        this.iLeftSize = _is.readLong(this.iLeftSize, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }
}
