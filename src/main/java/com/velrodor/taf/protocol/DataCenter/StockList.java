/*
 * One market-and-code pair, used as the element of StockLabelBatchReq's vStockList. Tag 0 holds
 * the int market id and tag 1 the code string.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票列表项
 */
public final class StockList extends JceStruct {
    public int iMktTypePar = 0;             //市场ID
    public String sSecCode = "";            //证券代码

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        iMktTypePar = _is.readInt(iMktTypePar, 0, false);
        sSecCode = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The market id is always written, and a null code omits tag 1. readFrom reads both tags
        // with the required flag false.
        _os.writeInt(iMktTypePar, 0);
        if (null != sSecCode) {
            _os.writeString(sSecCode, 1);
        }
        _os.endWrite();
    }

    public StockList() {
    }

    public StockList(int iMktTypePar, String sSecCode) {
        this.iMktTypePar = iMktTypePar;
        this.sSecCode = sSecCode;
    }
}
