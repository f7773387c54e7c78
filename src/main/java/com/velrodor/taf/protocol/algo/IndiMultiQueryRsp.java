/*
 * Holds the reply to a batch indicator query: a mode, a raw byte payload and an error message,
 * read and written under tags 1 to 3 with no tag 0.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndiMultiQueryRsp extends JceStruct {
    static int cache_mode;
    /**
     * Single-byte sample array handed to readBytes for tag 2 and shared by all instances. readFrom
     * does not assign it.
     */
    static byte[] cache_data = {0};
    public int mode = 0;
    public byte[] data = null;
    public String errMsg = "";

    public IndiMultiQueryRsp() {
    }

    public IndiMultiQueryRsp(int mode, byte[] data, String errMsg) {
        this.mode = mode;
        this.data = data;
        this.errMsg = errMsg;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.mode = jceDecoder.readInt(this.mode, 1, false);
        this.data = jceDecoder.readBytes(cache_data, 2, false);
        this.errMsg = jceDecoder.readString(3, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The precision recorded by the last readFrom is set first. mode is always emitted, while
        // data and errMsg are emitted only when non-null.
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        jceEncoder.writeInt(this.mode, 1);
        byte[] data = this.data;
        if (data != null) {
            jceEncoder.writeBytes(data, 2);
        }
        String errMsg = this.errMsg;
        if (errMsg != null) {
            jceEncoder.writeString(errMsg, 3);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
