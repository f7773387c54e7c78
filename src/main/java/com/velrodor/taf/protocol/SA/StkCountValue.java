/*
 * Holds a single integer count under JCE tag 0, which is always written because it is a primitive.
 * readFrom passes the current stkCount (0 on a new instance) along with the tag. It stores the
 * precision flag from endRead for writeTo to restore.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkCountValue extends JceStruct {
    public int stkCount = 0;

    public StkCountValue() {
    }

    public StkCountValue(int stkCount) {
        this.stkCount = stkCount;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        stkCount = decoder.readInt(this.stkCount, 0, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(this.stkCount, 0);
        encoder.endWrite();
    }
}
