/*
 * Wraps a single message id as a JCE struct. readFrom decodes tag 0 into lMsgId between beginRead
 * and endRead and keeps the precision flag endRead returns. writeTo restores that flag on the
 * encoder before writing tag 0 and closing with endWrite.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MsgIdKey extends JceStruct {
    public long lMsgId = 0L;

    public MsgIdKey() {
    }

    public MsgIdKey(long lMsgId) {
        this.lMsgId = lMsgId;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        lMsgId = decoder.readLong(this.lMsgId, 0, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeLong(this.lMsgId, 0);
        encoder.endWrite();
    }
}
