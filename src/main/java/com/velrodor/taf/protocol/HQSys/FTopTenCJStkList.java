/*
 * Wraps one array of FTopTenCJInfo records under tag 0, so a whole list can be sent or received as
 * a single struct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTopTenCJStkList extends JceStruct {
    /**
     * A one-element static array shared by all instances and passed to readArray as the template
     * on every decode; the static block below fills its slot.
     */
    static FTopTenCJInfo[] cache_vecStk = new FTopTenCJInfo[1];
    public FTopTenCJInfo[] vecStk = null;

    public FTopTenCJStkList() {
    }

    public FTopTenCJStkList(FTopTenCJInfo[] vecStk) {
        this.vecStk = vecStk;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        vecStk = jceInputStream.readArray(cache_vecStk, 0, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // A null array writes nothing, which leaves the encoded struct with no fields; an empty
        // array is non-null and still passes this check.
        if (null != vecStk) {
            jceOutputStream.writeArray(vecStk, 0);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }

    // Sample element tells the decoder the array's element type.
    static {
        cache_vecStk[0] = new FTopTenCJInfo();
    }
}
