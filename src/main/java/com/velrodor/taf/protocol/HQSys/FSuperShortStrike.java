/*
 * Pairs an int date with an int signal and moves both through the tagged encoding at tags 0 and 1;
 * neither field can be null, so writeTo always emits both tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSuperShortStrike extends JceStruct {
    public int nDate = 0;
    public int iBuySignal = 0;

    public FSuperShortStrike() {
    }

    public FSuperShortStrike(int nDate, int iBuySignal) {
        this.nDate = nDate;
        this.iBuySignal = iBuySignal;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        // beginRead and endRead bracket the field reads, and endRead's result is kept so that
        // writeTo can pass it to setDoublePrecision.
        jceInputStream.beginRead();
        nDate = jceInputStream.readInt(nDate, 0, false);
        iBuySignal = jceInputStream.readInt(iBuySignal, 1, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeInt(nDate, 0);
        jceOutputStream.writeInt(iBuySignal, 1);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
