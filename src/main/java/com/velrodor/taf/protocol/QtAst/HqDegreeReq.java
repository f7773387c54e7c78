/*
 * Request bundling a QClientInfo at tag 0, an array of StockInfoSL at tag 1 and an int tradeDate
 * at tag 2. readFrom decodes the two objects against static templates. writeTo omits either object
 * when it is null, while tradeDate is always written.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HqDegreeReq extends JceStruct {
    /**
     * Both caches are built once in the static block, a default QClientInfo and a one-element
     * array holding a default StockInfoSL, and are used as decode templates.
     */
    static QClientInfo cache_stClient;
    static StockInfoSL[] cache_vStock;
    public QClientInfo stClient;
    public int tradeDate;
    public StockInfoSL[] vStock;

    static {
        cache_stClient = new QClientInfo();
        StockInfoSL[] stocks = new StockInfoSL[1];
        cache_vStock = stocks;
        stocks[0] = new StockInfoSL();
    }

    public HqDegreeReq() {
        this.stClient = null;
        this.vStock = null;
        this.tradeDate = 0;
    }

    public HqDegreeReq(QClientInfo stClient, StockInfoSL[] vStock, int tradeDate) {
        this.stClient = stClient;
        this.vStock = vStock;
        this.tradeDate = tradeDate;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        QClientInfo clientCache = cache_stClient;
        StockInfoSL[] stockCache = cache_vStock;
        jceDecoder.beginRead();
        this.stClient = jceDecoder.readStruct(clientCache, 0, false);
        this.vStock = jceDecoder.readArray(stockCache, 1, false);
        // tradeDate is the only field here read with the required flag set to true. Tag 2 is
        // therefore not treated as optional, unlike tags 0 and 1.
        this.tradeDate = jceDecoder.readInt(this.tradeDate, 2, true);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        QClientInfo stClient = this.stClient;
        if (stClient != null) {
            jceEncoder.writeStruct(stClient, 0);
        }
        StockInfoSL[] vStock = this.vStock;
        if (vStock != null) {
            jceEncoder.writeArray(vStock, 1);
        }
        jceEncoder.writeInt(this.tradeDate, 2);
        jceEncoder.endWrite();
    }
}
