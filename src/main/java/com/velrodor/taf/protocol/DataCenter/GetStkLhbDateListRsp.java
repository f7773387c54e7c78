/*
 * Wraps a plain int array as tag 0, decoded with readIntArray and encoded with writeIntArray, and
 * carries the precision flag from endRead over to the next writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStkLhbDateListRsp extends JceStruct {
    static int[] cache_vList;
    public int[] vList = null;

    static {

        // One-element array holding 0, made once and passed to readIntArray in readFrom.
        cache_vList = new int[1];
        cache_vList[0] = 0;
    }

    public GetStkLhbDateListRsp() {

    }

    @Override
    public void display(StringBuilder builder, int indent) {

    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.vList = decoder.readIntArray(cache_vList, 0, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // A null vList leaves tag 0 out of the output, and a zero-length array is still handed to
        // writeIntArray.
        if(this.vList != null) {
            encoder.writeIntArray(this.vList, 0);
        }

        encoder.endWrite();
    }

    public GetStkLhbDateListRsp(int[] vList) {
        this.vList = vList;
    }
}
