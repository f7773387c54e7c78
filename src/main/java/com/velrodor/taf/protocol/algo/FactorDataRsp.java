/*
 * Carries a factor data payload as an int mode at tag 0 and a raw byte array at tag 1. readFrom
 * reads both tags back in the same order.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorDataRsp extends JceStruct {

    public int mode;
    public byte[] data;


    public FactorDataRsp() {
        this.mode = 0;
        this.data = null;
    }

    public FactorDataRsp(int mode, byte[] data) {
        this.mode = mode;
        this.data = data;
    }


    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.mode, 0);
        // mode is always written, but the bytes are only written when data is non-null. A default
        // response therefore encodes only tag 0.
        if (null != this.data) {
            _os.writeBytes(this.data, 1);
        }
        _os.endWrite();
    }

    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.mode = _is.readInt(this.mode, 0, false);
        // cache_data is a shared one-byte array holding 0, built in the static block.
        this.data = _is.readBytes(FactorDataRsp.cache_data, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static int cache_mode;

    static byte[] cache_data;

    static {
        (FactorDataRsp.cache_data = new byte[1])[0] = 0;
    }
}
