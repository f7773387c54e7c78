/*
 * Pairs an int under tag 0 with an array of FBlockStkCompData under tag 1 and moves both through
 * JCE encoding and decoding. The int is written every time, the array only when non-null, and
 * decoding swaps in a new array built against a shared one-element prototype.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FDateBlkStkData extends JceStruct {
    public int iDate = 0;
    public FBlockStkCompData[] vecBlkStk = null;

    public FDateBlkStkData() {
    }

    public FDateBlkStkData(int iDate, FBlockStkCompData[] vecBlkStk) {
        this.iDate = iDate;
        this.vecBlkStk = vecBlkStk;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        this.iDate = jceInputStream.readInt(this.iDate, 0, false);
        // Uses the static prototype for the element type; the decoded array replaces vecBlkStk
        // rather than filling the existing one.
        this.vecBlkStk = jceInputStream.readArray(cache_vecBlkStk, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.writeInt(this.iDate, 0);
        if (null != this.vecBlkStk) {
            jceOutputStream.writeArray(this.vecBlkStk, 1);
        }
        jceOutputStream.endWrite();
    }

    // Prototype array whose element tells the decoder the element type.
    static FBlockStkCompData[] cache_vecBlkStk;

    static {
        // Built once at class load with a single fresh element, and the same array serves every
        // decode of this class.
        cache_vecBlkStk = new FBlockStkCompData[1];
        FBlockStkCompData data = new FBlockStkCompData();
        cache_vecBlkStk[0] = data;
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
