/*
 * Holds a reply made of a status int, a MsgInfo array and a long, and moves it through JCE
 * encoding under tags 0 to 2, with readFrom and writeTo using the same tags and order.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/// <summary>
/// 获取消息流的返回
/// </summary>
public final class GetUserMsgRsp extends JceStruct {
    static MsgInfo[] cache_vtMsgs = new MsgInfo[1];
    /**
     * iCode starts at -1 and iLeftSize at 0, and both are always written. vtMsgs is omitted when
     * it is null.
     */
    public int iCode = -1;
    public MsgInfo[] vtMsgs = null;
    public long iLeftSize = 0;

    public GetUserMsgRsp() {
    }

    public GetUserMsgRsp(int iCode, MsgInfo[] vtMsgs, long iLeftSize) {
        this.iCode = iCode;
        this.vtMsgs = vtMsgs;
        this.iLeftSize = iLeftSize;
    }

    @Override
    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceDecoder _jd_) {
        _jd_.beginRead();
        this.iCode = _jd_.readInt(this.iCode, 0, false);
        this.vtMsgs = _jd_.readArray(cache_vtMsgs, 1, false);
        this.iLeftSize = _jd_.readLong(this.iLeftSize, 2, false);
        this._jce_double_precision_ = _jd_.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jd_) {
        _jd_.setDoublePrecision(this._jce_double_precision_);
        _jd_.writeInt(this.iCode, 0);
        if (this.vtMsgs != null) {
            _jd_.writeArray(this.vtMsgs, 1);
        }

        _jd_.writeLong(this.iLeftSize, 2);
        _jd_.endWrite();
    }

    static {
        // Seeds the one-slot prototype with a MsgInfo so readArray receives a populated sample
        // array.
        cache_vtMsgs[0] = new MsgInfo();
    }
}
