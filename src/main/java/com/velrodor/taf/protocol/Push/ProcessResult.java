/*
 * Holds a type code, a return code and an opaque byte payload under tags 0, 1 and 2. writeTo
 * always emits both ints and adds the payload only when it is non-null. readFrom reads the same
 * three tags back with none marked required.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ProcessResult extends JceStruct {
    /**
     * Every instance shares this sample byte array, which is passed to readBytes for tag 2 only.
     */
    static byte[] cache_vParam = new byte[1];
    static {
        cache_vParam[0] = 0;
    }
    public int iType;
    public int iRet;
    public byte[] vParam;

    public ProcessResult() {
        this.iType = 0;
        this.iRet = 0;
        this.vParam = null;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iType, 0);
        encoder.writeInt(this.iRet, 1);
        if (this.vParam != null) {
            encoder.writeBytes(this.vParam, 2);
        }

        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iType = decoder.readInt(this.iType, 0, false);
        this.iRet = decoder.readInt(this.iRet, 1, false);
        this.vParam = decoder.readBytes(cache_vParam, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * The payload array reference is stored as given. A null here means writeTo leaves tag 2 out.
     */
    public ProcessResult(int iType, int iRet, byte[] vParam) {
        this.iType = iType;
        this.iRet = iRet;
        this.vParam = vParam;
    }
}
