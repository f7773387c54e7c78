/*
 * Response with a return code, an end-date string, a ProForecasts array and an error message at
 * JCE tags 0 to 3. readFrom and writeTo visit the tags in the same order. writeTo writes iRet
 * unconditionally and leaves out each null string or array. The precision kept from endRead is
 * given to the encoder before any field is written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkProForecastsInfoRsp extends JceStruct {
    public int iRet;
    public String sEndDate;
    public ProForecasts[] vProForecasts;
    public String sErrorMsg;
    /**
     * One-element ProForecasts array passed to readArray for tag 2 as its sample, built once in
     * the static block.
     */
    static ProForecasts[] cache_vProForecasts;
    public StkProForecastsInfoRsp() {
        this.iRet = 0;
        this.sEndDate = "";
        // vProForecasts starts null while both strings start empty, so a default instance writes
        // tags 0, 1 and 3 but not 2.
        this.vProForecasts = null;
        this.sErrorMsg = "";
    }
    public StkProForecastsInfoRsp(int iRet, String sEndDate, ProForecasts[] vProForecasts, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.vProForecasts = vProForecasts;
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
        this.vProForecasts = decoder.readArray(StkProForecastsInfoRsp.cache_vProForecasts, 2, false);
        this.sErrorMsg = decoder.readString(3, false);
        this._jce_double_precision_ = decoder.endRead();
    }
    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        if (null != this.sEndDate) {
            encoder.writeString(this.sEndDate, 1);
        }
        if (null != this.vProForecasts) {
            encoder.writeArray(this.vProForecasts, 2);
        }
        if (null != this.sErrorMsg) {
            encoder.writeString(this.sErrorMsg, 3);
        }
        encoder.endWrite();
    }
    
    static {
        StkProForecastsInfoRsp.cache_vProForecasts = new ProForecasts[] { new ProForecasts() };
    }
}
