/*
 * A pair of strings, a concept name and a related description, mapped to JCE tags 0 and 1.
 * readFrom and writeTo mirror each other, and a null string is left out when writing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Concept extends JceStruct
{
    public String sConceptName;
    public String sSecRelaDesc;

    /**
     * Both strings start empty rather than null, so a default-built Concept writes both tags.
     */
    public Concept()
    {
        this.sConceptName = "";
        this.sSecRelaDesc = "";
    }

    @Override
    public void display(StringBuilder builder, int level)
    {
    }

    @Override
    public void readFrom(JceDecoder decoder)
    {
        decoder.beginRead();
        this.sConceptName = decoder.readString(0, false);
        this.sSecRelaDesc = decoder.readString(1, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder)
    {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (this.sConceptName != null)
            encoder.writeString(this.sConceptName, 0);

        if (this.sSecRelaDesc != null)
            encoder.writeString(this.sSecRelaDesc, 1);

        encoder.endWrite();
    }

    /**
     * The two-argument constructor keeps null arguments as given.
     */
    public Concept(String sConceptName, String sSecRelaDesc)
    {
        this.sConceptName = sConceptName;
        this.sSecRelaDesc = sSecRelaDesc;
    }
}
