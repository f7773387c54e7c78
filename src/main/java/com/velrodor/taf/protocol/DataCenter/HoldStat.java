/*
 * Pairs a type string with an int count and a float ratio. writeTo encodes them at tags 0, 1 and
 * 2, and readFrom reads them back in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HoldStat extends JceStruct {
    public String sOrgType;
    public int iHoldNum;
    public float fTotRatio;

    public HoldStat() {
        this.sOrgType = "";
        this.iHoldNum = 0;
        this.fTotRatio = 0.0f;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sOrgType = this.sOrgType;
        if (sOrgType != null) {
            jceEncoder.writeString(sOrgType, 0);
        }
        // Unlike sOrgType, these two primitive fields have no null check and are always present in
        // the encoded output.
        jceEncoder.writeInt(this.iHoldNum, 1);
        jceEncoder.writeFloat(this.fTotRatio, 2);
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sOrgType = jceDecoder.readString(0, false);
        this.iHoldNum = jceDecoder.readInt(this.iHoldNum, 1, false);
        this.fTotRatio = jceDecoder.readFloat(this.fTotRatio, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * Stores the arguments unchanged, so a null sOrgType means tag 0 is skipped on write.
     */
    public HoldStat(String sOrgType, int iHoldNum, float fTotRatio) {
        this.sOrgType = sOrgType;
        this.iHoldNum = iHoldNum;
        this.fTotRatio = fTotRatio;
    }
}
