/*
 * A header struct with a string at tag 0 and a byte array at tag 1, each of them written only when
 * it is not null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FHeaderInfo extends JceStruct {
    /**
     * A one-byte template for readBytes, shared by all instances.
     */
    static byte[] cache_vGuid = new byte[1];

    public String sXua = "";
    public byte[] vGuid = null;

    public FHeaderInfo() {
    }

    public FHeaderInfo(String sXua, byte[] vGuid) {
        this.sXua = sXua;
        this.vGuid = vGuid;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // readString is given no default value, so sXua is replaced by whatever the decoder
        // returns for tag 0.
        this.sXua = jceDecoder.readString(0, false);
        this.vGuid = jceDecoder.readBytes(cache_vGuid, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // sXua starts as a non-null value, so tag 0 is written unless the field has been set to
        // null.
        if (this.sXua != null) {
            jceEncoder.writeString(this.sXua, 0);
        }
        if (this.vGuid != null) {
            jceEncoder.writeBytes(this.vGuid, 1);
        }
        jceEncoder.endWrite();
    }
}
