/*
 * Wraps a single block-type integer as a serializable key stored under tag 1. readFrom and writeTo
 * mirror each other, and the double-precision flag captured on read is handed back to the encoder
 * before writing.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CacheLeadBlockKey extends JceStruct {
    public int iBlockType;

    public CacheLeadBlockKey() {
        this.iBlockType = 0;
    }

    public CacheLeadBlockKey(int iBlockType) {
        this.iBlockType = iBlockType;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // This is the one field flagged required (true); the current value is passed in as the
        // fallback argument.
        this.iBlockType = jceDecoder.readInt(this.iBlockType, 1, true);
        // beginRead and endRead bracket the tag reads, and endRead's result is what writeTo later
        // passes to setDoublePrecision.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iBlockType, 1);
        jceEncoder.endWrite();
    }
}
