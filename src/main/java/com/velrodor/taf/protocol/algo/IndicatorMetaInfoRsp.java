/*
 * Holds a reply of an int mode, a raw byte payload and an error message, encoded under tags 0, 1
 * and 2. readFrom and writeTo visit the tags in the same ascending order. A null data or errMsg
 * drops that tag from the output.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndicatorMetaInfoRsp extends JceStruct {

    static int cacheMode;
    /**
     * A one-byte array set up in the static block and passed to readBytes for tag 1.
     */
    static byte[] cacheData;

    public int mode;
    public byte[] data;
    public String errMsg;

    @Override
    public void display(final StringBuilder display, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.mode = decoder.readInt(this.mode, 0, false);
        this.data = decoder.readBytes(IndicatorMetaInfoRsp.cacheData, 1, false);
        this.errMsg = decoder.readString(2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.mode, 0);
        if (this.data != null) {
            encoder.writeBytes(this.data, 1);
        }
        if (this.errMsg != null) {
            encoder.writeString(this.errMsg, 2);
        }
        encoder.endWrite();
    }

    /**
     * data starts null, so a default reply written out carries only mode and the empty errMsg.
     */
    public IndicatorMetaInfoRsp() {
        this.mode = 0;
        this.data = null;
        this.errMsg = "";
    }

    public IndicatorMetaInfoRsp(final int mode, final byte[] data, final String errMsg) {
        this.mode = mode;
        this.data = data;
        this.errMsg = errMsg;
    }

    static {
        (IndicatorMetaInfoRsp.cacheData = new byte[1])[0] = 0;
    }
}
