/*
 * Holds a nested StkInfo at tag 0, an int count at tag 1, and four doubles at tags 2 to 5 for buy
 * sum, sell sum, net sum and buy/sell ratio. All values are stored as given: nothing here derives
 * the net sum or the ratio from the buy and sell sums.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrgHeavyHoldStkInfo extends JceStruct {
    /**
     * Static template for decoding tag 0, shared by every instance; it is a separate object from
     * the cacheStkInfo held by OrgGroupBuySellInfo.
     */
    static StkInfo cacheStkInfo = new StkInfo();
    public StkInfo stkInfo = null;
    public int iOrgNum = 0;
    public double dOrgBuySum = 0.0D;
    public double dOrgSellSum = 0.0D;
    public double dOrgNetSum = 0.0D;
    public double dOrgBuySellRatio = 0.0D;

    public OrgHeavyHoldStkInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        stkInfo = jd.readStruct(cacheStkInfo, 0, false);
        iOrgNum = jd.readInt(iOrgNum, 1, false);
        dOrgBuySum = jd.readDouble(dOrgBuySum, 2, false);
        dOrgSellSum = jd.readDouble(dOrgSellSum, 3, false);
        dOrgNetSum = jd.readDouble(dOrgNetSum, 4, false);
        dOrgBuySellRatio = jd.readDouble(dOrgBuySellRatio, 5, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(_jce_double_precision_);
        // Only stkInfo can be null; the five numeric fields are written on every call.
        if (stkInfo != null ) {
            jce.writeStruct(stkInfo, 0);
        }
        jce.writeInt(iOrgNum, 1);
        jce.writeDouble(dOrgBuySum, 2);
        jce.writeDouble(dOrgSellSum, 3);
        jce.writeDouble(dOrgNetSum, 4);
        jce.writeDouble(dOrgBuySellRatio, 5);
        jce.endWrite();
    }

    public OrgHeavyHoldStkInfo(StkInfo stkInfo, int iOrgNum, double dOrgBuySum, double dOrgSellSum, double dOrgNetSum,
            double dOrgBuySellRatio) {
        this.stkInfo = stkInfo;
        this.iOrgNum = iOrgNum;
        this.dOrgBuySum = dOrgBuySum;
        this.dOrgSellSum = dOrgSellSum;
        this.dOrgNetSum = dOrgNetSum;
        this.dOrgBuySellRatio = dOrgBuySellRatio;
    }
}
