/*
 * Pairs one FBlkLastCaUnuAct struct with an array of FStkLastCaUnuAct entries, under tags 0 and 1.
 * writeTo skips either field when it is null, and readFrom reads both back using the static
 * templates.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FCaUnuAcTopBlkStk extends JceStruct {
    /**
     * Template struct for tag 0, shared by every instance.
     */
    static FBlkLastCaUnuAct cache_stCaUnuActblk = new FBlkLastCaUnuAct();
    /**
     * One-element template array for tag 1; its element is set in the static block below.
     */
    static FStkLastCaUnuAct[] cache_vecCaUnuActStk = new FStkLastCaUnuAct[1];
    public FBlkLastCaUnuAct stCaUnuActblk;
    public FStkLastCaUnuAct[] vecCaUnuActStk;

    static {
        cache_vecCaUnuActStk[0] = new FStkLastCaUnuAct();
    }

    public FCaUnuAcTopBlkStk() {
        // Both fields start null, so encoding a new object writes no tags before endWrite.
        this.stCaUnuActblk = null;
        this.vecCaUnuActStk = null;
    }

    public FCaUnuAcTopBlkStk(FBlkLastCaUnuAct stCaUnuActblk, FStkLastCaUnuAct[] vecCaUnuActStk) {
        this.stCaUnuActblk = stCaUnuActblk;
        this.vecCaUnuActStk = vecCaUnuActStk;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        FBlkLastCaUnuAct stCaUnuActblk = this.stCaUnuActblk;
        if (stCaUnuActblk != null) {
            jceEncoder.writeStruct(stCaUnuActblk, 0);
        }
        FStkLastCaUnuAct[] vecCaUnuActStk = this.vecCaUnuActStk;
        if (vecCaUnuActStk != null) {
            jceEncoder.writeArray(vecCaUnuActStk, 1);
        }
        jceEncoder.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stCaUnuActblk = jceDecoder.readStruct(cache_stCaUnuActblk, 0, false);
        this.vecCaUnuActStk = jceDecoder.readArray(cache_vecCaUnuActStk, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }
}
