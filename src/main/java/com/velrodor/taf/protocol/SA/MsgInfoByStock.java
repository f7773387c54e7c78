/*
 * Groups the messages for one stock: a StockInfo under tag 1 and a MsgInfo array under tag 2, with
 * tag 0 unused. Reads and writes follow the same beginRead/endRead and setDoublePrecision/endWrite
 * bracketing as the element structs, and either field is left out of the output when null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MsgInfoByStock extends JceStruct {
    public StockInfo stGPInfo = null;
    public MsgInfo[] vMsgs = null;

    public MsgInfoByStock() {
    }

    public MsgInfoByStock(StockInfo stGPInfo, MsgInfo[] vMsgs) {
        this.stGPInfo = stGPInfo;
        this.vMsgs = vMsgs;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static StockInfo cache_stGPInfo = new StockInfo();
    static MsgInfo[] cache_vMsgs;

    static {
        // readArray receives this one-element array holding a blank MsgInfo for tag 2. The array
        // is built once when the class loads and is shared by every instance.
        cache_vMsgs = new MsgInfo[1];
        cache_vMsgs[0] = new MsgInfo();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        stGPInfo = decoder.readStruct(cache_stGPInfo, 1, false);
        vMsgs = decoder.readArray(cache_vMsgs, 2, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (this.stGPInfo != null) {
            encoder.writeStruct(this.stGPInfo, 1);
        }
        if (this.vMsgs != null) {
            encoder.writeArray(this.vMsgs, 2);
        }
        encoder.endWrite();
    }
}
