/*
 * A batch request that carries a business id at tag 0 and an array of StockList market-and-code
 * pairs at tag 1. Both tags are read as optional.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股标签批量请求
 */
public final class StockLabelBatchReq extends JceStruct {
    public String sBusId = "";               //业务ID
    public StockList[] vStockList =null;     //股票列表

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        sBusId = _is.readString(0, false);
        // The one-element sample cacheVStockList gives readArray a StockList to decode elements
        // against. It is declared further down, but as a static field it is initialized when the
        // class loads, before any readFrom runs.
        vStockList = _is.readArray(cacheVStockList, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != sBusId) {
            _os.writeString(sBusId, 0);
        }
        // Only a null array is skipped. A zero-length array is still passed to writeArray.
        if (null != vStockList) {
            _os.writeArray(vStockList, 1);
        }
        _os.endWrite();
    }

    public StockLabelBatchReq() {
    }

    static StockList[] cacheVStockList = new StockList[1];
    static {
        StockList list = new StockList();
        cacheVStockList[0] = list;
    }

    public StockLabelBatchReq(String sBusId, StockList[] vStockList) {
        this.sBusId = sBusId;
        this.vStockList = vStockList;
    }
}
