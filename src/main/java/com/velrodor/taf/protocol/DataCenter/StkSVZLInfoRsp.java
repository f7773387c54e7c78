/*
 * Response with a return code, an end-date string, an array of TermHoldStat entries and an error
 * message at JCE tags 0 to 3. readFrom reads the tags in order and keeps the precision from
 * endRead. writeTo gives that precision to the encoder, always writes iRet and skips each null
 * string or array.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkSVZLInfoRsp extends JceStruct {
    public int iRet;
    public String sEndDate;
    public TermHoldStat[] vTermHoldStat;
    public String sErrorMsg;
    /**
     * One-element TermHoldStat array used as readArray's sample for tag 2, built once in the
     * static block.
     */
    static TermHoldStat[] cache_vTermHoldStat;
    public StkSVZLInfoRsp() {
        this.iRet = 0;
        this.sEndDate = "";
        this.vTermHoldStat = null;
        this.sErrorMsg = "";
    }
    public StkSVZLInfoRsp(int iRet, String sEndDate, TermHoldStat[] vTermHoldStat, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.vTermHoldStat = vTermHoldStat;
        this.sErrorMsg = sErrorMsg;
    }
    @Override
    public void display(StringBuilder sb, int level) {
    }
    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iRet = decoder.readInt(this.iRet, 0, false);
        this.sEndDate = decoder.readString(1, false);
        this.vTermHoldStat = decoder.readArray(StkSVZLInfoRsp.cache_vTermHoldStat, 2, false);
        this.sErrorMsg = decoder.readString(3, false);
        this._jce_double_precision_ = decoder.endRead();
    }
    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        // Because these writes are guarded by null checks, setting a field to null drops its tag
        // from the output, while an empty string is still written.
        if (null != this.sEndDate) {
            encoder.writeString(this.sEndDate, 1);
        }
        if (null != this.vTermHoldStat) {
            encoder.writeArray(this.vTermHoldStat, 2);
        }
        if (null != this.sErrorMsg) {
            encoder.writeString(this.sErrorMsg, 3);
        }
        encoder.endWrite();
    }
    
    static {
        StkSVZLInfoRsp.cache_vTermHoldStat = new TermHoldStat[] { new TermHoldStat() };
    }
}
