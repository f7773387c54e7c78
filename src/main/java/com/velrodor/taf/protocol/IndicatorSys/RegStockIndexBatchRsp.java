/*
 * Response holding indicator data for several stocks at tag 1 and a stock-pool preview signal
 * struct at tag 2. writeTo skips either field when it is null, and readFrom rebuilds both from the
 * static prototypes. Tag numbering starts at 1; no field uses tag 0.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegStockIndexBatchRsp extends JceStruct {

    static StockIndexData[] cache_vData = new StockIndexData[1];
    static {
        cache_vData[0] = new StockIndexData();
    }

    /**
     * Prototype passed to readStruct when decoding tag 2.
     */
    static StockPoolPreviewRsp cache_lastSignalRsp = new StockPoolPreviewRsp();

    /**
     * 指标数据
     */
    public StockIndexData[] vData = null;

    /**
     * 股票池预览信号数据
     */
    public StockPoolPreviewRsp lastSignalRsp = null;

    public RegStockIndexBatchRsp() {
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }


    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.vData = _os.readArray( cache_vData , 1, false);
        this.lastSignalRsp = _os.readStruct(cache_lastSignalRsp, 2, false);

        this._jce_double_precision_ = _os.endRead();
    }


    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.vData) {
            _os.writeArray( vData , 1);
        }
        if (null != this.lastSignalRsp) {
            _os.writeStruct(this.lastSignalRsp, 2);
        }

        _os.endWrite();
    }


    /**
     * Stores both references as given, so passing null for either one leaves its tag out when
     * encoding.
     */
    public RegStockIndexBatchRsp(StockIndexData[] vData, StockPoolPreviewRsp lastSignalRsp) {
        this.vData = vData;
        this.lastSignalRsp = lastSignalRsp;
    }

}
