/*
 * Response that carries a return code, a rate string, a bar chart, a list of RateInfo entries and
 * an error message, encoded as JCE tags 0 to 4. readFrom and writeTo walk the fields in the same
 * tag order. writeTo omits any null reference field and always writes iRet. The double precision
 * obtained from endRead on read is handed to the encoder first on write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkOrgRateInfoRsp extends JceStruct {
    public int iRet;
    public String sCurrThrMonRate;
    public BarChart stBarChart;
    public RateInfo[] vRateInfo;
    public String sErrorMsg;
    static BarChart cache_stBarChart;
    /**
     * One-element RateInfo array given to readArray for tag 3 as its sample; the element is made
     * once in the static block.
     */
    static RateInfo[] cache_vRateInfo;
    public StkOrgRateInfoRsp() {
        this.iRet = 0;
        this.sCurrThrMonRate = "";
        this.stBarChart = null;
        this.vRateInfo = null;
        this.sErrorMsg = "";
    }
    public StkOrgRateInfoRsp(int iRet, String sCurrThrMonRate, BarChart stBarChart, RateInfo[] vRateInfo, String sErrorMsg) {
        this.iRet = iRet;
        this.sCurrThrMonRate = sCurrThrMonRate;
        this.stBarChart = stBarChart;
        this.vRateInfo = vRateInfo;
        this.sErrorMsg = sErrorMsg;
    }
    @Override
    public void display(StringBuilder sb, int level) {
    }
    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iRet = decoder.readInt(this.iRet, 0, false);
        this.sCurrThrMonRate = decoder.readString(1, false);
        this.stBarChart = decoder.readStruct(StkOrgRateInfoRsp.cache_stBarChart, 2, false);
        this.vRateInfo = decoder.readArray(StkOrgRateInfoRsp.cache_vRateInfo, 3, false);
        this.sErrorMsg = decoder.readString(4, false);
        this._jce_double_precision_ = decoder.endRead();
    }
    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        // Null reference fields are skipped, so their tags are absent from the output; iRet at tag
        // 0 has no such check and is written even when it is 0.
        if (null != this.sCurrThrMonRate) {
            encoder.writeString(this.sCurrThrMonRate, 1);
        }
        if (null != this.stBarChart) {
            encoder.writeStruct(this.stBarChart, 2);
        }
        if (null != this.vRateInfo) {
            encoder.writeArray(this.vRateInfo, 3);
        }
        if (null != this.sErrorMsg) {
            encoder.writeString(this.sErrorMsg, 4);
        }
        encoder.endWrite();
    }
    
    static {
        StkOrgRateInfoRsp.cache_stBarChart = new BarChart();
        StkOrgRateInfoRsp.cache_vRateInfo = new RateInfo[] { new RateInfo() };
    }
}
