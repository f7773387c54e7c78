/*
 * Holds one SLeadBlkInfo as a serializable value under required tag 1. Reading passes the decoder
 * a static prototype to describe the nested struct type, and writing emits the held struct
 * directly.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CacheLeadBlockValue extends JceStruct {
    /**
     * This prototype is shared by every instance and only handed to readStruct; nothing in this
     * class writes it.
     */
    static SLeadBlkInfo cache_sLeadBlkInfo = new SLeadBlkInfo();
    public SLeadBlkInfo sLeadBlkInfo;

    public CacheLeadBlockValue() {
        this.sLeadBlkInfo = null;
    }

    public CacheLeadBlockValue(SLeadBlkInfo sLeadBlkInfo) {
        this.sLeadBlkInfo = sLeadBlkInfo;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sLeadBlkInfo = jceDecoder.readStruct(cache_sLeadBlkInfo, 1, true);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Unlike the optional struct fields elsewhere in this package, this write has no null
        // check. The no-arg constructor leaves sLeadBlkInfo null, so callers set it before calling
        // writeTo.
        jceEncoder.writeStruct(this.sLeadBlkInfo, 1);
        jceEncoder.endWrite();
    }
}
