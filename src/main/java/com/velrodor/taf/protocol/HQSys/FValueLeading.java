/*
 * Holds a period end date, a long count, a float change, two strings, a market number, a double
 * holding value and a float ratio under tags 0 to 7. readFrom decodes each field with the call
 * matching its type. writeTo first restores the double-precision flag recorded by endRead, then
 * writes the fields back in the same tag order. The two strings are the only fields that can be
 * missing from the output.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FValueLeading extends JceStruct {
    public int iEndDate = 0;
    public long lStkNumOfFundHold = 0L;
    public float fChainMoreOrLess = 0.0F;
    public String strUpdateTime = "";
    public String strCode = "";
    public int iMarket = 0;
    public double dHoldValue = 0.0D;
    public float fFloatRatio = 0.0F;

    public FValueLeading() {
    }

    /**
     * Arguments follow tag order 0 to 7, and the strings are kept as given, including null.
     */
    public FValueLeading(int iEndDate, long lStkNumOfFundHold, float fChainMoreOrLess, String strUpdateTime, String strCode, int iMarket, double dHoldValue, float fFloatRatio) {
        this.iEndDate = iEndDate;
        this.lStkNumOfFundHold = lStkNumOfFundHold;
        this.fChainMoreOrLess = fChainMoreOrLess;
        this.strUpdateTime = strUpdateTime;
        this.strCode = strCode;
        this.iMarket = iMarket;
        this.dHoldValue = dHoldValue;
        this.fFloatRatio = fFloatRatio;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        iEndDate = jceInputStream.readInt(iEndDate, 0, false);
        // Types change from tag to tag (int, long, float, string, string, int, double, float), and
        // each must stay the same in writeTo.
        lStkNumOfFundHold = jceInputStream.readLong(lStkNumOfFundHold, 1, false);
        fChainMoreOrLess = jceInputStream.readFloat(fChainMoreOrLess, 2, false);
        strUpdateTime = jceInputStream.readString(3, false);
        strCode = jceInputStream.readString(4, false);
        iMarket = jceInputStream.readInt(iMarket, 5, false);
        dHoldValue = jceInputStream.readDouble(dHoldValue, 6, false);
        fFloatRatio = jceInputStream.readFloat(fFloatRatio, 7, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeInt(iEndDate, 0);
        jceOutputStream.writeLong(lStkNumOfFundHold, 1);
        jceOutputStream.writeFloat(fChainMoreOrLess, 2);
        // Example: with strUpdateTime null and strCode "", tag 3 is skipped but tag 4 is written,
        // because the check is for null only, not for emptiness.
        if (null != strUpdateTime) {
            jceOutputStream.writeString(strUpdateTime, 3);
        }
        if (null != strCode) {
            jceOutputStream.writeString(strCode, 4);
        }
        jceOutputStream.writeInt(iMarket, 5);
        // dHoldValue is the only double here and is written after the flag set at the start of
        // writeTo.
        jceOutputStream.writeDouble(dHoldValue, 6);
        jceOutputStream.writeFloat(fFloatRatio, 7);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
