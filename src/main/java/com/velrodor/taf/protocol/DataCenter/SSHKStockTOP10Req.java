/*
 * Request struct holding one string, sBusId, that writeTo encodes under tag 0 and readFrom decodes
 * from the same tag. The double-precision setting returned by endRead is kept on the struct and
 * handed back to the encoder on the next write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKStockTOP10Req extends JceStruct {
    public String sBusId;

    public SSHKStockTOP10Req() {
        this.sBusId = "";
    }

    public SSHKStockTOP10Req(String sBusId) {
        this.sBusId = "";
        this.sBusId = sBusId;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        // A null sBusId is skipped rather than written, so tag 0 is left out of the output.
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
