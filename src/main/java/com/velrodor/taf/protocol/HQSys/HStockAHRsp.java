/*
 * Response entry that combines an HAHItem struct with four float values and a short, encoded as
 * JCE tags 0 to 5. Only stItem can be absent from the stream; the floats and the short are written
 * every time, so zero values travel as real zeros. readFrom restores the fields tag by tag and
 * keeps the precision flag returned by endRead for the next writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAHRsp extends JceStruct {
    static HAHItem cache_stItem = new HAHItem();

    public HAHItem stItem = null;
    public float fPremiumRate = 0.0f;
    /**
     * A short among floats: tag 2 is written with writeShort and read with readShort, so changing
     * this field's Java type means changing both methods together.
     */
    public short shtPrecise = 0;
    public float fConversionChgRatio = 0.0f;
    public float fConversionChgValue = 0.0f;
    public float fConversionPrice = 0.0f;

    public HStockAHRsp() {
    }

    public HStockAHRsp(HAHItem stItem, float fPremiumRate, short shtPrecise, float fConversionChgRatio, float fConversionChgValue, float fConversionPrice) {
        this.stItem = stItem;
        this.fPremiumRate = fPremiumRate;
        this.shtPrecise = shtPrecise;
        this.fConversionChgRatio = fConversionChgRatio;
        this.fConversionChgValue = fConversionChgValue;
        this.fConversionPrice = fConversionPrice;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stItem = jceDecoder.readStruct(cache_stItem, 0, false);
        this.fPremiumRate = jceDecoder.readFloat(this.fPremiumRate, 1, false);
        this.shtPrecise = jceDecoder.readShort(this.shtPrecise, 2, false);
        this.fConversionChgRatio = jceDecoder.readFloat(this.fConversionChgRatio, 3, false);
        this.fConversionChgValue = jceDecoder.readFloat(this.fConversionChgValue, 4, false);
        this.fConversionPrice = jceDecoder.readFloat(this.fConversionPrice, 5, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Set first, ahead of every field write, so the flag is in place for all that this method
        // encodes.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stItem != null) {
            jceEncoder.writeStruct(this.stItem, 0);
        }
        jceEncoder.writeFloat(this.fPremiumRate, 1);
        jceEncoder.writeShort(this.shtPrecise, 2);
        jceEncoder.writeFloat(this.fConversionChgRatio, 3);
        jceEncoder.writeFloat(this.fConversionChgValue, 4);
        jceEncoder.writeFloat(this.fConversionPrice, 5);
        jceEncoder.endWrite();
    }
}
