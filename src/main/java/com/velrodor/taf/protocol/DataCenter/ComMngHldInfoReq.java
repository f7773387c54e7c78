/*
 * Request carrying a business id, an optional nested StkCodeInfo, a security code string and an
 * end date, encoded as JCE tags 0 through 3. writeTo omits any null field. readFrom decodes tag 1
 * against the shared static StkCodeInfo prototype.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/** 持股信息查询请求 */
public final class ComMngHldInfoReq extends JceStruct
{
    /** 业务Id */
    public String sBusId;
    /** 证券代码信息 */
    public StkCodeInfo stStkCodeInfo;
    /** 证券统一编码 */
    public String sSecUniCode;
    /** 截止日期 */
    public String sEndDate;

    public ComMngHldInfoReq()
    {
        this.sBusId = "";
        // The nested struct starts as null, so an object built with the no-argument constructor
        // writes no tag 1 until stStkCodeInfo is set.
        this.stStkCodeInfo = null;
        this.sSecUniCode = "";
        this.sEndDate = "";
    }

    @Override
    public void display(StringBuilder builder, int level)
    {
    }

    @Override
    public void readFrom(JceDecoder decoder)
    {
        decoder.beginRead();
        this.sBusId = decoder.readString(0, false);
        this.stStkCodeInfo = decoder.readStruct(cache_stStkCodeInfo, 1, false);
        this.sSecUniCode = decoder.readString(2, false);
        this.sEndDate = decoder.readString(3, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder)
    {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (this.sBusId != null)
            encoder.writeString(this.sBusId, 0);

        if (this.stStkCodeInfo != null)
            encoder.writeStruct(this.stStkCodeInfo, 1);

        if (this.sSecUniCode != null)
            encoder.writeString(this.sSecUniCode, 2);

        if (this.sEndDate != null)
            encoder.writeString(this.sEndDate, 3);

        encoder.endWrite();
    }

    public ComMngHldInfoReq(String sBusId, StkCodeInfo stStkCodeInfo, String sSecUniCode, String sEndDate)
    {
        this.sBusId = sBusId;
        this.stStkCodeInfo = stStkCodeInfo;
        this.sSecUniCode = sSecUniCode;
        this.sEndDate = sEndDate;
    }

    /**
     * A single instance shared by every readFrom call of this class and passed to readStruct for
     * tag 1 on each decode.
     */
    static StkCodeInfo cache_stStkCodeInfo = new StkCodeInfo();
}
