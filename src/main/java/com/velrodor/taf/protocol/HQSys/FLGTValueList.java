/*
 * Wraps an array of FLGTValue under tag 1 so that a batch of these records decodes or encodes in
 * one call; a null array is left out of the output.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FLGTValueList extends JceStruct {
    /**
     * A static one-element template holding a default FLGTValue, shared by all instances and given
     * to readArray on each decode.
     */
    static FLGTValue[] cache_vLGTValue;
    public FLGTValue[] vLGTValue;

    static {
        FLGTValue[] flgtValueArr = new FLGTValue[1];
        cache_vLGTValue = flgtValueArr;
        flgtValueArr[0] = new FLGTValue();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vLGTValue = jceDecoder.readArray(cache_vLGTValue, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        // The precision flag from the last read is set before any tag is written, so the
        // re-encoded form uses the same setting as the decoded one.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        FLGTValue[] flgtValueArr = this.vLGTValue;
        if (flgtValueArr != null) {
            jceEncoder.writeArray(flgtValueArr, 1);
        }
        jceEncoder.endWrite();
    }

    public FLGTValueList() {
        this.vLGTValue = null;
    }

    public FLGTValueList(FLGTValue[] flgtValueArr) {
        this.vLGTValue = flgtValueArr;
    }
}
