/*
 * Carries an array of FLGTJGStatsInfo under tag 1. It decodes the array through readArray with a
 * shared one-element template and encodes it only when the array is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FLGTJGStatsList extends JceStruct {
    /**
     * A template holding one default FLGTJGStatsInfo, created once in the static block and passed
     * to readArray on every decode by any instance.
     */
    static FLGTJGStatsInfo[] cache_vLGTJg;
    public FLGTJGStatsInfo[] vLGTJg;

    static {
        FLGTJGStatsInfo[] flgtjgStatsInfoArr = new FLGTJGStatsInfo[1];
        cache_vLGTJg = flgtjgStatsInfoArr;
        flgtjgStatsInfoArr[0] = new FLGTJGStatsInfo();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vLGTJg = jceDecoder.readArray(cache_vLGTJg, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        FLGTJGStatsInfo[] flgtjgStatsInfoArr = this.vLGTJg;
        if (flgtjgStatsInfoArr != null) {
            jceEncoder.writeArray(flgtjgStatsInfoArr, 1);
        }
        jceEncoder.endWrite();
    }

    public FLGTJGStatsList() {
        this.vLGTJg = null;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to its elements appear in the
     * next writeTo.
     */
    public FLGTJGStatsList(FLGTJGStatsInfo[] flgtjgStatsInfoArr) {
        this.vLGTJg = flgtjgStatsInfoArr;
    }
}
