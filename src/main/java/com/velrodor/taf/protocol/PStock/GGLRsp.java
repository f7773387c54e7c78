/*
 * Response holding one int at tag 0, decoded by readFrom and encoded by writeTo; MyStockApi
 * returns it from the group-limit call.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GGLRsp extends JceStruct {

    public int iNum = 0;

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // The current iNum, 0 on a new instance, is passed as readInt's first argument.
        iNum = decoder.readInt(iNum, 0, true);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(iNum, 0);
        encoder.endWrite();
    }

    public GGLRsp() {
    }

    public GGLRsp(int _iNum) {
        this.iNum = _iNum;
    }
}
