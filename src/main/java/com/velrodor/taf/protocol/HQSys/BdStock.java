/*
 * Holds one security's wire record as a Jce struct: a short market value, a code string, a short
 * type, an optional nested HKZZInfo and a name, at tags 0 to 4. readFrom and writeTo walk the same
 * tags in the same order. A tag number changed in one method must also change in the other, or a
 * round trip puts values into the wrong fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BdStock extends JceStruct {
    /**
     * Shared instance handed to readStruct for tag 3 so the decoder knows which struct type to
     * build; it is created once in the static block and serves every BdStock.
     */
    static HKZZInfo cache_sKZZInfo;
    public short shtMarket = 0;
    public String sCode = "";
    public short shtType = 0;
    public HKZZInfo sKZZInfo = null;
    public String sName = "";

    public BdStock() {
    }

    public BdStock(short shtMarket, String sCode, short shtType, HKZZInfo sKZZInfo, String sName) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.shtType = shtType;
        this.sKZZInfo = sKZZInfo;
        this.sName = sName;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Each numeric read passes the field's current value as the fallback, so a field missing
        // from the input keeps its initializer value, e.g. shtMarket stays 0.
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 0, false);
        this.sCode = jceDecoder.readString(1, false);
        this.shtType = jceDecoder.readShort(this.shtType, 2, false);
        this.sKZZInfo = jceDecoder.readStruct(cache_sKZZInfo, 3, false);
        this.sName = jceDecoder.readString(4, false);
        // The precision flag reported by endRead is kept so that a later writeTo re-encodes with
        // the same setting.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtMarket, 0);
        // Null reference fields are skipped rather than written, so their tags are simply absent
        // from the output.
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        jceEncoder.writeShort(this.shtType, 2);
        if (this.sKZZInfo != null) {
            jceEncoder.writeStruct(this.sKZZInfo, 3);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 4);
        }
        jceEncoder.endWrite();
    }

    static {
        cache_sKZZInfo = new HKZZInfo();
    }
}
