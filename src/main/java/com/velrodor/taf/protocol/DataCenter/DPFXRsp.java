/*
 * Response made of a return code, a message, an integer trade date and a nested DPFXInfo, encoded
 * as JCE tags 0 to 3. Integer fields are always written, while the message and nested struct are
 * written only when non-null. readFrom decodes tag 3 against a static DPFXInfo prototype.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DPFXRsp extends JceStruct
{
    /** 返回码 */
    public int iRet;
    /** 返回信息 */
    public String sMsg;
    /** 交易日期 */
    public int iTradeDate;
    public DPFXInfo stDPFXInfo;

    public DPFXRsp()
    {
        this.iRet = 0;
        this.sMsg = "";
        this.iTradeDate = 0;
        this.stDPFXInfo = null;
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
        // The trade date travels as an int through readInt and writeInt, unlike the string end
        // date in ComMngHldInfoReq.
        this.iTradeDate = decoder.readInt(this.iTradeDate, 2, false);
        this.stDPFXInfo = decoder.readStruct(cache_stDPFXInfo, 3, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder)
    {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        if (this.sMsg != null)
            encoder.writeString(this.sMsg, 1);

        encoder.writeInt(this.iTradeDate, 2);
        if (this.stDPFXInfo != null)
            encoder.writeStruct(this.stDPFXInfo, 3);

        encoder.endWrite();
    }

    public DPFXRsp(int iRet, String sMsg, int iTradeDate, DPFXInfo stDPFXInfo)
    {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.iTradeDate = iTradeDate;
        this.stDPFXInfo = stDPFXInfo;
    }

    /**
     * A shared prototype passed to readStruct for tag 3 on each decode.
     */
    static DPFXInfo cache_stDPFXInfo = new DPFXInfo();
}
