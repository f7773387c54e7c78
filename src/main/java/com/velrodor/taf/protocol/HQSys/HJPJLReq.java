/*
 * Carries a request made of a HeaderInfo on tag 0, an int iMaxNum on tag 1, an input string on tag
 * 2, and two arrays on tags 3 and 4 of HMarketTypeFilt and HTypeFilt. readFrom reads tags 0 to 4
 * in order between beginRead and endRead. writeTo writes them in the same order after
 * setDoublePrecision and finishes with endWrite. Each array has its own static sample, and every
 * reference field is skipped on write when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HJPJLReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * The two arrays each have a one-element static sample, filled in by the static block, which
     * tells readArray the element type. They are shared across all instances.
     */
    static HMarketTypeFilt[] cache_vecMktType = new HMarketTypeFilt[1];
    static HTypeFilt[] cache_vecType = new HTypeFilt[1];

    static {
        cache_vecMktType[0] = new HMarketTypeFilt();
        cache_vecType[0] = new HTypeFilt();
    }

    public HeaderInfo stHeader = null;
    public int iMaxNum = 0;
    public String sInput = "";
    public HMarketTypeFilt[] vecMktType = null;
    public HTypeFilt[] vecType = null;

    public HJPJLReq() {
    }

    /**
     * The caller's arrays are kept by reference, so changing them after construction changes what
     * writeTo sends.
     */
    public HJPJLReq(HeaderInfo stHeader, int iMaxNum, String sInput, HMarketTypeFilt[] vecMktType, HTypeFilt[] vecType) {
        this.stHeader = stHeader;
        this.iMaxNum = iMaxNum;
        this.sInput = sInput;
        this.vecMktType = vecMktType;
        this.vecType = vecType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        // iMaxNum's current value is the fallback if tag 1 is absent.
        this.iMaxNum = jceDecoder.readInt(this.iMaxNum, 1, false);
        this.sInput = jceDecoder.readString(2, false);
        this.vecMktType = jceDecoder.readArray(cache_vecMktType, 3, false);
        this.vecType = jceDecoder.readArray(cache_vecType, 4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        // iMaxNum is always written. For example, setting it to 10 and leaving both arrays null
        // yields tags 0 to 2 only, with tags 3 and 4 omitted.
        jceEncoder.writeInt(this.iMaxNum, 1);
        if (this.sInput != null) {
            jceEncoder.writeString(this.sInput, 2);
        }
        if (this.vecMktType != null) {
            jceEncoder.writeArray(this.vecMktType, 3);
        }
        if (this.vecType != null) {
            jceEncoder.writeArray(this.vecType, 4);
        }
        jceEncoder.endWrite();
    }
}
