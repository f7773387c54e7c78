/*
 * Carries a byte array and a string as tags 0 and 1 of a Jce struct; both are optional on write
 * and both are decoded from the same tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientInfo extends JceStruct {
    /**
     * One-byte array passed to readBytes for tag 0 and shared by every instance; vGuid itself
     * starts null.
     */
    static byte[] cache_vGuid;
    public byte[] vGuid = null;
    public String sXua = "";

    public ClientInfo() {
    }

    public ClientInfo(byte[] vGuid, String sXua) {
        this.vGuid = vGuid;
        this.sXua = sXua;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vGuid = jceDecoder.readBytes(cache_vGuid, 0, false);
        this.sXua = jceDecoder.readString(1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Null reference fields write no tag, so a default ClientInfo encodes only sXua, whose
        // initializer is non-null.
        if (this.vGuid != null) {
            jceEncoder.writeBytes(this.vGuid, 0);
        }
        if (this.sXua != null) {
            jceEncoder.writeString(this.sXua, 1);
        }
        jceEncoder.endWrite();
    }

    static {
        cache_vGuid = new byte[1];
        cache_vGuid[0] = (byte) 0;
    }
}
