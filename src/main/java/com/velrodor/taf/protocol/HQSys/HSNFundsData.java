/*
 * Holds one row of fund figures, three floats and a short type code at tags 0 to 3, and is the
 * element type of the array in HSNFundDataRsp. All four fields are primitives, so writeTo always
 * emits every tag. readFrom passes each field's current value as the fallback for a missing tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSNFundsData extends JceStruct {
    /**
     * A float keeps about seven significant digits, so a balance of 123456789 is stored as
     * 123456792.
     */
    public float fBalance = 0.0f;
    public float fNet = 0.0f;
    public float fTotal = 0.0f;
    public short shtType = 0;

    public HSNFundsData() {
    }

    public HSNFundsData(float fBalance, float fNet, float fTotal, short shtType) {
        this.fBalance = fBalance;
        this.fNet = fNet;
        this.fTotal = fTotal;
        this.shtType = shtType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.fBalance = jceDecoder.readFloat(this.fBalance, 0, false);
        this.fNet = jceDecoder.readFloat(this.fNet, 1, false);
        this.fTotal = jceDecoder.readFloat(this.fTotal, 2, false);
        this.shtType = jceDecoder.readShort(this.shtType, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeFloat(this.fBalance, 0);
        jceEncoder.writeFloat(this.fNet, 1);
        jceEncoder.writeFloat(this.fTotal, 2);
        jceEncoder.writeShort(this.shtType, 3);
        jceEncoder.endWrite();
    }
}
