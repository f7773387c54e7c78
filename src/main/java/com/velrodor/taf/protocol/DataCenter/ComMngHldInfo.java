/*
 * Holds one holding record of seven fields, six strings and one int, mapped to JCE tags 0 through
 * 6 in declaration order. readFrom fills each field from its tag and writeTo emits the same tags,
 * so the two methods must change together when a field is added or renumbered. The no-argument
 * constructor starts every string at "" and the count at 0. The full constructor stores its
 * arguments as given, nulls included.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ComMngHldInfo extends JceStruct
{
    public String sMngName;
    public String sIndivUniCode;
    public String sMngPost;
    public String sEndPct;
    public String sChanType;
    public int iMngCount;
    public String sEndShr;

    public ComMngHldInfo()
    {
        this.sMngName = "";
        this.sIndivUniCode = "";
        this.sMngPost = "";
        this.sEndPct = "";
        this.sChanType = "";
        this.iMngCount = 0;
        this.sEndShr = "";
    }

    @Override
    public void display(StringBuilder builder, int level)
    {
    }

    @Override
    public void readFrom(JceDecoder decoder)
    {
        decoder.beginRead();
        this.sMngName = decoder.readString(0, false);
        this.sIndivUniCode = decoder.readString(1, false);
        this.sMngPost = decoder.readString(2, false);
        this.sEndPct = decoder.readString(3, false);
        this.sChanType = decoder.readString(4, false);
        // iMngCount is read with its current value passed as the first argument, unlike the string
        // reads, which take no such value.
        this.iMngCount = decoder.readInt(this.iMngCount, 5, false);
        this.sEndShr = decoder.readString(6, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder)
    {
        encoder.setDoublePrecision(_jce_double_precision_);
        // Each string field is written only when it is non-null, so a null left by the full
        // constructor means that tag is absent from the output.
        if (this.sMngName != null)
            encoder.writeString(this.sMngName, 0);

        if (this.sIndivUniCode != null)
            encoder.writeString(this.sIndivUniCode, 1);

        if (this.sMngPost != null)
            encoder.writeString(this.sMngPost, 2);

        if (this.sEndPct != null)
            encoder.writeString(this.sEndPct, 3);

        if (this.sChanType != null)
            encoder.writeString(this.sChanType, 4);

        encoder.writeInt(this.iMngCount, 5);
        if (this.sEndShr != null)
            encoder.writeString(this.sEndShr, 6);

        encoder.endWrite();
    }

    public ComMngHldInfo(String sMngName, String sIndivUniCode, String sMngPost, String sEndPct, String sChanType, int iMngCount, String sEndShr)
    {
        this.sMngName = sMngName;
        this.sIndivUniCode = sIndivUniCode;
        this.sMngPost = sMngPost;
        this.sEndPct = sEndPct;
        this.sChanType = sChanType;
        this.iMngCount = iMngCount;
        this.sEndShr = sEndShr;
    }
}
