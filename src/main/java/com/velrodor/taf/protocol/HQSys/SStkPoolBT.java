/*
 * Wraps an optional array of SStkPoolBTData at tag 1. readFrom decodes it using the one-element
 * template cache_vData. writeTo skips the tag when vData is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SStkPoolBT extends JceStruct {
    /**
     * Shared by all instances and set in the static block to a one-element array of a default
     * SStkPoolBTData. readArray uses it to learn the element type.
     */
    static SStkPoolBTData[] cache_vData;
    public SStkPoolBTData[] vData = null;

    public SStkPoolBT() {
    }

    public SStkPoolBT(SStkPoolBTData[] vData) {
        this.vData = vData;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder paramJceInputStream) {
        paramJceInputStream.beginRead();
        this.vData = paramJceInputStream.readArray(cache_vData, 1, false);
        this._jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        SStkPoolBTData[] data = this.vData;
        // A null array produces no tag 1 on the wire, rather than an empty array.
        if (data != null) {
            paramJceOutputStream.writeArray(data, 1);
        }
        paramJceOutputStream.endWrite();
    }

    static {
        cache_vData = new SStkPoolBTData[]{new SStkPoolBTData()};
    }
}
