/*
 * Pairs an int date at tag 0 with an array of FTwiceZTStkIf records at tag 1. The array is read
 * with readArray against a static one-element template and written with writeArray.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTwiceZTStk extends JceStruct {
    /**
     * Static and shared by all instances; the static block at the end puts a default FTwiceZTStkIf
     * in its only slot.
     */
    static FTwiceZTStkIf[] cache_vecStk = new FTwiceZTStkIf[1];
    public int nDate = 0;
    public FTwiceZTStkIf[] vecStk = null;

    public FTwiceZTStk() {
    }

    public FTwiceZTStk(int nDate, FTwiceZTStkIf[] vecStk) {
        this.nDate = nDate;
        this.vecStk = vecStk;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        nDate = jceInputStream.readInt(nDate, 0, false);
        vecStk = jceInputStream.readArray(cache_vecStk, 1, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeInt(nDate, 0);
        // A null array leaves out tag 1, while nDate is always written at tag 0.
        if (null != vecStk) {
            jceOutputStream.writeArray(vecStk, 1);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }

    // Sample element tells the decoder the array's element type.
    static {
        cache_vecStk[0] = new FTwiceZTStkIf();
    }
}
