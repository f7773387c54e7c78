/*
 * Date and time pair: an int iDate at tag 0 and a short shtTime at tag 1, both always written
 * since neither can be null, and read back in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDateTime extends JceStruct {
    public int iDate = 0;
    /**
     * As a short, shtTime is limited to -32768 through 32767 and is moved with readShort and
     * writeShort, so widening it to int changes the encoded type of tag 1 in both methods.
     */
    public short shtTime = 0;

    public HDateTime() {
    }

    public HDateTime(int iDate, short shtTime) {
        this.iDate = iDate;
        this.shtTime = shtTime;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iDate = jceDecoder.readInt(this.iDate, 0, false);
        this.shtTime = jceDecoder.readShort(this.shtTime, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iDate, 0);
        jceEncoder.writeShort(this.shtTime, 1);
        jceEncoder.endWrite();
    }
}
