/*
 * Response carrying an array of SLeadBlkInfo under tag 0. The decoder reads it against the
 * one-element cache_vecData prototype. The encoder writes the tag only when vecData is non-null,
 * so a null array becomes an absent tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.IC.SLeadBlkInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LeadBlockRsp extends JceStruct {
    /**
     * Filled in the static block below, because an array holding only null gives readArray no
     * element instance to work from.
     */
    static SLeadBlkInfo[] cache_vecData = new SLeadBlkInfo[1];

    static {
        cache_vecData[0] = new SLeadBlkInfo();
    }

    public SLeadBlkInfo[] vecData = null;

    public LeadBlockRsp() {
    }

    public LeadBlockRsp(SLeadBlkInfo[] vecData) {
        this.vecData = vecData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vecData = jceDecoder.readArray(cache_vecData, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vecData != null) {
            jceEncoder.writeArray(this.vecData, 0);
        }
        jceEncoder.endWrite();
    }
}
