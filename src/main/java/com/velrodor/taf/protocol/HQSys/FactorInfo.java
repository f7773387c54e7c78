/*
 * Holds a byte array at tag 0 and a string at tag 1, and is the value type stored in
 * FactorDayList's map. Each reference is written only when it is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorInfo extends JceStruct {
    /**
     * One-byte sample passed to readBytes in place of the field; because it is static, every
     * instance shares the same sample.
     */
    static byte[] cache_vJceBuf = new byte[1];

    public byte[] vJceBuf = null;
    public String strUrl = "";

    public FactorInfo() {
    }

    public FactorInfo(byte[] vJceBuf, String strUrl) {
        this.vJceBuf = vJceBuf;
        this.strUrl = strUrl;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vJceBuf = jceDecoder.readBytes(cache_vJceBuf, 0, false);
        this.strUrl = jceDecoder.readString(1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null array leaves tag 0 out of the output entirely, so the first tag written is 1.
        if (this.vJceBuf != null) {
            jceEncoder.writeBytes(this.vJceBuf, 0);
        }
        if (this.strUrl != null) {
            jceEncoder.writeString(this.strUrl, 1);
        }
        jceEncoder.endWrite();
    }
}
