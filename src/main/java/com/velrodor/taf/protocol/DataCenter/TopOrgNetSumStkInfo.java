/*
 * Pairs a stock's StkInfo at tag 0 with a double net sum at tag 1 as a JCE struct, with readFrom
 * and writeTo using the same tags in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TopOrgNetSumStkInfo extends JceStruct {
    static StkInfo cache_stkInfo = new StkInfo();
    public double dNetSum;
    public StkInfo stkInfo;

    public TopOrgNetSumStkInfo() {
        this.stkInfo = null;
        this.dNetSum = 0.0d;
    }

    public TopOrgNetSumStkInfo(StkInfo stkInfo, double dNetSum) {
        this.stkInfo = stkInfo;
        this.dNetSum = dNetSum;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stkInfo = jceDecoder.readStruct(cache_stkInfo, 0, false);
        this.dNetSum = jceDecoder.readDouble(this.dNetSum, 1, false);
        // endRead returns the precision saved here, and writeTo reapplies it before dNetSum is
        // encoded as a double.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        StkInfo stkInfo = this.stkInfo;
        // Omits tag 0 when stkInfo is null, the no-arg default; tag 1 is always sent, as 0.0 when
        // never set.
        if (stkInfo != null) {
            jceEncoder.writeStruct(stkInfo, 0);
        }
        jceEncoder.writeDouble(this.dNetSum, 1);
        jceEncoder.endWrite();
    }
}
