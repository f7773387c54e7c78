/*
 * Three strings, vane, up-probability and advice, carried as JCE tags 0, 1 and 2. DPFXRsp nests
 * this struct at its tag 3. Reading and writing use identical tag numbers, and any null string is
 * skipped on write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DPFXInfo extends JceStruct
{
    /** 风向标 */
    public String sVane;
    /** 上涨概率 */
    public String sUpprob;
    /** 操作建议 */
    public String sAdvise;

    /**
     * All three fields start as "", so a default instance writes every tag.
     */
    public DPFXInfo()
    {
        this.sVane = "";
        this.sUpprob = "";
        this.sAdvise = "";
    }

    @Override
    public void display(StringBuilder builder, int level)
    {
    }

    @Override
    public void readFrom(JceDecoder decoder)
    {
        decoder.beginRead();
        this.sVane = decoder.readString(0, false);
        this.sUpprob = decoder.readString(1, false);
        this.sAdvise = decoder.readString(2, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder)
    {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (this.sVane != null)
            encoder.writeString(this.sVane, 0);

        if (this.sUpprob != null)
            encoder.writeString(this.sUpprob, 1);

        if (this.sAdvise != null)
            encoder.writeString(this.sAdvise, 2);

        encoder.endWrite();
    }

    public DPFXInfo(String sVane, String sUpprob, String sAdvise)
    {
        this.sVane = sVane;
        this.sUpprob = sUpprob;
        this.sAdvise = sAdvise;
    }
}
