/*
 * Holds a reply made of a status int, an array of MsgInfo and a long, and moves it through JCE
 * encoding under tags 0 to 2. readFrom and writeTo use the same tags in the same order and share
 * the double-precision flag.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/// <summary>
/// 获取信息流返回
/// </summary>
public final class GetUserMsgByStockExRsp extends JceStruct {
    static MsgInfo[] cache_vMsgs = new MsgInfo[1];
    /**
     * A fresh instance has iCode -1 and iLeftStock 0. Both are always written, while vMsgs is left
     * out of the output when it is null.
     */
    public int iCode = -1;
    public MsgInfo[] vMsgs = null;
    public long iLeftStock = 0;

    public GetUserMsgByStockExRsp() {
    }

    public GetUserMsgByStockExRsp(int iCode, MsgInfo[] vMsgs, long iLeftStock) {
        this.iCode = iCode;
        this.vMsgs = vMsgs;
        this.iLeftStock = iLeftStock;
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceDecoder _jd_) {
        _jd_.beginRead();
        this.iCode = _jd_.readInt(this.iCode, 0, false);
        this.vMsgs = _jd_.readArray(cache_vMsgs, 1, false);
        this.iLeftStock = _jd_.readLong(this.iLeftStock, 2, false);
        this._jce_double_precision_ = _jd_.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jd_) {
        _jd_.setDoublePrecision(this._jce_double_precision_);
        _jd_.writeInt(this.iCode, 0);
        if (this.vMsgs != null) {
            _jd_.writeArray(this.vMsgs, 1);
        }

        _jd_.writeLong(this.iLeftStock, 2);
        _jd_.endWrite();
    }

    static {
        // Puts a MsgInfo in the one-slot prototype, so the array that readFrom passes to readArray
        // holds an element rather than null.
        cache_vMsgs[0] = new MsgInfo();
    }
}
