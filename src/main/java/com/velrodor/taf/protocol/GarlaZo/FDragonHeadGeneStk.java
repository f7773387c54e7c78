/*
 * Pairs an int under tag 0 with an array of FDragonHeadGeneStkIf records under tag 1 for JCE
 * transfer. The int is always written and the array only when non-null. On decode, each element is
 * read as an FDragonHeadGeneStkIf using a shared one-element prototype, and the resulting array
 * replaces vecStk.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FDragonHeadGeneStk extends JceStruct {
    public int nDate = 0;
    public FDragonHeadGeneStkIf[] vecStk = null;

    public FDragonHeadGeneStk() {
    }

    public FDragonHeadGeneStk(int nDate, FDragonHeadGeneStkIf[] vecStk) {
        this.nDate = nDate;
        this.vecStk = vecStk;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        this.nDate = jceInputStream.readInt(this.nDate, 0, false);
        // readArray gets the static prototype array, and the decoded array it returns overwrites
        // vecStk.
        this.vecStk = jceInputStream.readArray(cache_vecStk, 1, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.writeInt(this.nDate, 0);
        if (null != this.vecStk) {
            jceOutputStream.writeArray(this.vecStk, 1);
        }
        jceOutputStream.endWrite();
    }

    // Prototype array whose element tells the decoder the element type.
    static FDragonHeadGeneStkIf[] cache_vecStk;

    static {
        // Single-element prototype built once when the class loads; every readFrom of this class
        // shares it.
        cache_vecStk = new FDragonHeadGeneStkIf[1];
        FDragonHeadGeneStkIf stock = new FDragonHeadGeneStkIf();
        cache_vecStk[0] = stock;
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
