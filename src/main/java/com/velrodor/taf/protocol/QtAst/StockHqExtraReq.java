/*
 * Asks for extra quote data for a list of stocks: the client login state at tag 0 and an array of
 * StockInfoSL at tag 1. Either may be null, in which case writeTo leaves that tag out.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

final public class StockHqExtraReq extends JceStruct {

    public QClientInfo stClient = null;
    public StockInfoSL[] vStock = null;

    public StockHqExtraReq() {
    }

    public StockHqExtraReq(QClientInfo stClient, StockInfoSL[] vStock) {
        this.stClient = stClient;
        this.vStock = vStock;
    }

    @Override
    public void readFrom(JceDecoder jg) {
        jg.beginRead();
        // The static caches are templates telling the decoder to build a QClientInfo for tag 0 and
        // a StockInfoSL array for tag 1.
        this.stClient = jg.read(StockHqExtraReq.cache_stClient, 0, false);
        this.vStock = jg.read(StockHqExtraReq.cache_vStock, 1, false);
        this._jce_double_precision_ = jg.endRead();
    }

    @Override
    public void writeTo(JceEncoder jg) {
        jg.setDoublePrecision(this._jce_double_precision_);
        if (null != this.stClient) {
            jg.write(this.stClient, 0);
        }
        if (null != this.vStock) {
            jg.write(this.vStock, 1);
        }
        jg.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static QClientInfo cache_stClient = new QClientInfo();
    /**
     * A one-element array holding a default StockInfoSL, which gives the decoder the element type
     * for tag 1.
     */
    static StockInfoSL[] cache_vStock = new StockInfoSL[]{new StockInfoSL()};
}
