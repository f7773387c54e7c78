/*
 * Returns the extra quote data as a single array of StockHqExtra at tag 0. A null array is omitted
 * when writing.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

final public class StockHqExtraRsp extends JceStruct {

    public StockHqExtra[] vStockHqExtra = null;

    public StockHqExtraRsp() {
    }

    public StockHqExtraRsp(StockHqExtra[] vStockHqExtra) {
        this.vStockHqExtra = vStockHqExtra;
    }

    @Override
    public void readFrom(JceDecoder jg) {
        jg.beginRead();
        // The cached one-element array tells the decoder to build StockHqExtra elements for tag 0.
        this.vStockHqExtra = jg.read(StockHqExtraRsp.cache_vStockHqExtra, 0, false);
        this._jce_double_precision_ = jg.endRead();
    }

    @Override
    public void writeTo(JceEncoder jg) {
        jg.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vStockHqExtra) {
            jg.write(this.vStockHqExtra, 0);
        }
        jg.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * Built once per class load and shared across every readFrom call.
     */
    static StockHqExtra[] cache_vStockHqExtra = new StockHqExtra[]{new StockHqExtra()};
}
