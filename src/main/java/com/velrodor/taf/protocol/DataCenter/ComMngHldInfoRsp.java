/*
 * Response made of a return code, a message and an array of ComMngHldInfo records, encoded as JCE
 * tags 0, 1 and 2. writeTo always emits the return code and skips a null message or array.
 * readFrom reads the same tags back, decoding the array against a static one-element prototype.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/** 持股信息查询应答 */
public final class ComMngHldInfoRsp extends JceStruct
{
    /** 返回码 */
    public int iRet;
    /** 返回信息 */
    public String sMsg;
    /** 信息主体 */
    public ComMngHldInfo[] vComMngHldInfo;

    public ComMngHldInfoRsp()
    {
        this.iRet = 0;
        this.sMsg = "";
        // The array starts as null, not empty, so code reading an unfilled response has to check
        // for null before iterating.
        this.vComMngHldInfo = null;
    }

    @Override
    public void display(StringBuilder builder, int level)
    {
    }

    @Override
    public void readFrom(JceDecoder decoder)
    {
        decoder.beginRead();
        this.iRet = decoder.readInt(this.iRet, 0, false);
        this.sMsg = decoder.readString(1, false);
        this.vComMngHldInfo = decoder.readArray(cache_vComMngHldInfo, 2, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder)
    {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        if (this.sMsg != null)
            encoder.writeString(this.sMsg, 1);

        if (this.vComMngHldInfo != null)
            encoder.writeArray(this.vComMngHldInfo, 2);

        encoder.endWrite();
    }

    public ComMngHldInfoRsp(int iRet, String sMsg, ComMngHldInfo[] vComMngHldInfo)
    {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vComMngHldInfo = vComMngHldInfo;
    }

    /**
     * The prototype element is built once in the static initializer below and reused by every
     * readFrom call.
     */
    static ComMngHldInfo[] cache_vComMngHldInfo = new ComMngHldInfo[1];

    static {
        ComMngHldInfo localComMngHldInfo = new ComMngHldInfo();
        cache_vComMngHldInfo[0] = localComMngHldInfo;
    }
}
