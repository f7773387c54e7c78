/*
 * Request holding a business id, an optional StkCodeInfo and a security code, which round-trips
 * through JCE tags 0, 1 and 2. Its tags have the same layout as the first three tags of
 * ComMngHldInfoReq, without that class's end date at tag 3.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CommStkReq extends JceStruct
{
    public String sBusId;
    public StkCodeInfo stStkCodeInfo;
    public String sSecUniCode;

    public CommStkReq()
    {
        this.sBusId = "";
        this.stStkCodeInfo = null;
        this.sSecUniCode = "";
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
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder)
    {
        // The precision setting saved by the last readFrom is applied before any field is written.
        encoder.setDoublePrecision(_jce_double_precision_);
        if (this.sBusId != null)
            encoder.writeString(this.sBusId, 0);

        if (this.stStkCodeInfo != null)
            encoder.writeStruct(this.stStkCodeInfo, 1);

        if (this.sSecUniCode != null)
            encoder.writeString(this.sSecUniCode, 2);

        encoder.endWrite();
    }

    public CommStkReq(String sBusId, StkCodeInfo stStkCodeInfo, String sSecUniCode)
    {
        this.sBusId = sBusId;
        this.stStkCodeInfo = stStkCodeInfo;
        this.sSecUniCode = sSecUniCode;
    }

    /**
     * A shared prototype passed to readStruct for tag 1 on every decode.
     */
    static StkCodeInfo cache_stStkCodeInfo = new StkCodeInfo();
}
