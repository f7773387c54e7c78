/*
 * Request with a single business id field, written at JCE tag 0 when non-null and read back from
 * the same tag.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DPFXReq extends JceStruct
{
    public String sBusId;

    public DPFXReq()
    {
        this.sBusId = "";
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
        // endRead's result is kept in _jce_double_precision_ so that the next writeTo reuses it.
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder)
    {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (this.sBusId != null)
            encoder.writeString(this.sBusId, 0);

        encoder.endWrite();
    }

    public DPFXReq(String sBusId)
    {
        this.sBusId = sBusId;
    }
}
