/*
 * Pairs a Stock with two floats, fPrice and fZdf, encoded at tags 1, 2 and 3. The nested Stock is
 * written as a struct through its own writeTo. Reading it uses the static cache_stStock instance
 * as the type to decode.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockHq extends JceStruct {

    public Stock stStock;
    public float fPrice;
    public float fZdf;

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // The default constructor leaves stStock null, so such a StockHq sends only the two
        // floats.
        if (this.stStock != null) {
            jceEncoder.writeStruct(this.stStock, 1);
        }
        jceEncoder.writeFloat(this.fPrice, 2);
        jceEncoder.writeFloat(this.fZdf, 3);
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Unlike the float reads, no current value is passed here; the decoder gets the shared
        // template instead.
        this.stStock = jceDecoder.readStruct(cache_stStock, 1, false);
        this.fPrice = jceDecoder.readFloat(this.fPrice, 2, false);
        this.fZdf = jceDecoder.readFloat(this.fZdf, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    // Prototype instance that tells the decoder which struct type to read.
    static Stock cache_stStock = new Stock();

    public StockHq() {
        this.stStock = null;
        this.fPrice = 0.0f;
        this.fZdf = 0.0f;
    }

    public StockHq(Stock stStock, float fPrice, float fZdf) {
        this.stStock = stStock;
        this.fPrice = fPrice;
        this.fZdf = fZdf;
    }
}
