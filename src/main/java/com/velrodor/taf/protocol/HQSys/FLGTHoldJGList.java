/*
 * Wraps a single array of FLGTHoldJGInfo records as tag 1 of a JCE struct, so a whole list is
 * decoded by readFrom or encoded by writeTo in one call. A static template array is shared by all
 * instances and is used only while reading.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FLGTHoldJGList extends JceStruct {
    /**
     * A one-element template, built once in the static block and shared by every instance, that is
     * handed to readArray on each decode.
     */
    static FLGTHoldJGInfo[] cache_vLGTHoldJg;
    public FLGTHoldJGInfo[] vLGTHoldJg;

    static {
        FLGTHoldJGInfo[] flgtHoldJGInfoArr = new FLGTHoldJGInfo[1];
        cache_vLGTHoldJg = flgtHoldJGInfoArr;
        flgtHoldJGInfoArr[0] = new FLGTHoldJGInfo();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vLGTHoldJg = jceDecoder.readArray(cache_vLGTHoldJg, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        FLGTHoldJGInfo[] flgtHoldJGInfoArr = this.vLGTHoldJg;
        // A null list is left out entirely, so the output then has no tag 1; the default
        // constructor leaves the list null.
        if (flgtHoldJGInfoArr != null) {
            jceEncoder.writeArray(flgtHoldJGInfoArr, 1);
        }
        jceEncoder.endWrite();
    }

    public FLGTHoldJGList() {
        this.vLGTHoldJg = null;
    }

    public FLGTHoldJGList(FLGTHoldJGInfo[] flgtHoldJGInfoArr) {
        this.vLGTHoldJg = flgtHoldJGInfoArr;
    }
}
