/*
 * Response made of a return code, an array of Concept entries and an error message at JCE tags 0,
 * 1 and 2. writeTo sets the saved precision and writes iRet, then writes the array and the message
 * only when each is non-null. readFrom reads the three tags in that order and stores the precision
 * returned by endRead.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkReleConcInfoRsp extends JceStruct {
    public int iRet;
    public Concept[] vConcept;
    public String sErrorMsg;
    /**
     * One-element Concept array given to readArray for tag 1 as its sample, built once in the
     * static block.
     */
    static Concept[] cache_vConcept;
    public StkReleConcInfoRsp() {
        this.iRet = 0;
        this.vConcept = null;
        this.sErrorMsg = "";
    }
    public StkReleConcInfoRsp(int iRet, Concept[] vConcept, String sErrorMsg) {
        this.iRet = iRet;
        this.vConcept = vConcept;
        this.sErrorMsg = sErrorMsg;
    }
    @Override
    public void display(StringBuilder sb, int level) {
    }
    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iRet = decoder.readInt(this.iRet, 0, false);
        this.vConcept = decoder.readArray(StkReleConcInfoRsp.cache_vConcept, 1, false);
        this.sErrorMsg = decoder.readString(2, false);
        this._jce_double_precision_ = decoder.endRead();
    }
    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        if (null != this.vConcept) {
            encoder.writeArray(this.vConcept, 1);
        }
        if (null != this.sErrorMsg) {
            encoder.writeString(this.sErrorMsg, 2);
        }
        encoder.endWrite();
    }
    
    static {
        StkReleConcInfoRsp.cache_vConcept = new Concept[] { new Concept() };
    }
}
