/*
 * Holds a reply made of a status int, a MsgInfo array and a long under tags 0 to 2. Its tag layout
 * is the same as in GetUserMsgByStockExRsp, and readFrom and writeTo mirror each other tag for
 * tag.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/// <summary>
/// 获取用户的信息流消息返回
/// </summary>
public final class GetUserMsgByStockRsp extends JceStruct {
    static MsgInfo[] cache_vMsgs = new MsgInfo[1];
    /**
     * iCode defaults to -1 and iLeftStock to 0, and writeTo always writes both. vMsgs is written
     * only when it is non-null.
     */
    public int iCode = -1;
    public MsgInfo[] vMsgs = null;
    public long iLeftStock = 0;

    public GetUserMsgByStockRsp() {
    }

    public GetUserMsgByStockRsp(int iCode, MsgInfo[] vMsgs, long iLeftStock) {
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
        // Fills the single prototype slot with a MsgInfo before any decode uses cache_vMsgs.
        cache_vMsgs[0] = new MsgInfo();
    }
}
