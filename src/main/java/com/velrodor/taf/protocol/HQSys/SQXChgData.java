/*
 * Carries one record of nine primitive fields through the JCE codec: a long at tag 1, seven
 * doubles at tags 2 to 8, and an int at tag 9. readFrom and writeTo visit the tags in the same
 * ascending order. Every numeric read passes the field's current value as the fallback, so a tag
 * missing from the input leaves that field unchanged. For example, decoding into a fresh instance
 * from a message carrying only tags 1 and 9 leaves the seven doubles at 0.0. writeTo emits all
 * nine tags every time, because none of them is a reference that could be null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SQXChgData extends JceStruct {
    static int cache_eType;
    public long lChanDate = 0;
    public double dCashBt = 0.0d;
    public double dBonusShr = 0.0d;
    public double dCapShr = 0.0d;
    public double dAllotPct = 0.0d;
    public double dAllotPrice = 0.0d;
    public double dIssPri = 0.0d;
    public double dIssShareNum = 0.0d;
    public int eType = 0;

    public SQXChgData() {
    }

    public SQXChgData(long lChanDate, double dCashBt, double dBonusShr, double dCapShr, double dAllotPct, double dAllotPrice, double dIssPri, double dIssShareNum, int eType) {
        this.lChanDate = lChanDate;
        this.dCashBt = dCashBt;
        this.dBonusShr = dBonusShr;
        this.dCapShr = dCapShr;
        this.dAllotPct = dAllotPct;
        this.dAllotPrice = dAllotPrice;
        this.dIssPri = dIssPri;
        this.dIssShareNum = dIssShareNum;
        this.eType = eType;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder paramJceInputStream) {
        paramJceInputStream.beginRead();
        // lChanDate is the only field read with the required flag set to true; tags 2 to 9 are all
        // optional.
        this.lChanDate = paramJceInputStream.readLong(this.lChanDate, 1, true);
        this.dCashBt = paramJceInputStream.readDouble(this.dCashBt, 2, false);
        this.dBonusShr = paramJceInputStream.readDouble(this.dBonusShr, 3, false);
        this.dCapShr = paramJceInputStream.readDouble(this.dCapShr, 4, false);
        this.dAllotPct = paramJceInputStream.readDouble(this.dAllotPct, 5, false);
        this.dAllotPrice = paramJceInputStream.readDouble(this.dAllotPrice, 6, false);
        this.dIssPri = paramJceInputStream.readDouble(this.dIssPri, 7, false);
        this.dIssShareNum = paramJceInputStream.readDouble(this.dIssShareNum, 8, false);
        // eType is a plain int on the wire and is read at tag 9 like any other optional int.
        this.eType = paramJceInputStream.readInt(this.eType, 9, false);
        this._jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder paramJceOutputStream) {
        // The precision is set before the seven writeDouble calls, so tags 2 to 8 are encoded with
        // the setting captured by the last readFrom, or with the inherited field's default value
        // on an instance that was never read.
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        paramJceOutputStream.writeLong(this.lChanDate, 1);
        paramJceOutputStream.writeDouble(this.dCashBt, 2);
        paramJceOutputStream.writeDouble(this.dBonusShr, 3);
        paramJceOutputStream.writeDouble(this.dCapShr, 4);
        paramJceOutputStream.writeDouble(this.dAllotPct, 5);
        paramJceOutputStream.writeDouble(this.dAllotPrice, 6);
        paramJceOutputStream.writeDouble(this.dIssPri, 7);
        paramJceOutputStream.writeDouble(this.dIssShareNum, 8);
        paramJceOutputStream.writeInt(this.eType, 9);
        paramJceOutputStream.endWrite();
    }
}
