/*
 * Describes one stock with a StockInfo reference, three doubles, an int and two booleans at tags 0
 * through 6, in declaration order. readFrom reads each tag with the field's current value as the
 * fallback, and writeTo writes the fields back in the same order, leaving out only a null stock.
 * It is nested at tag 0 of FSubNewStockInfo.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSubNewStkBaseInfo extends JceStruct {
    static StockInfo cache_stock = new StockInfo();

    public StockInfo stock = null;
    public double dNowPrice = 0.0;
    public double dIncrease = 0.0;
    public double dTurnOver = 0.0;
    public int nMaxConBoard = 0;
    public boolean bIsST = false;
    public boolean bUnOpenNewStock = false;

    public FSubNewStkBaseInfo() {
    }

    public FSubNewStkBaseInfo(StockInfo stock, double dNowPrice, double dIncrease, double dTurnOver, int nMaxConBoard, boolean bIsST, boolean bUnOpenNewStock) {
        this.stock = stock;
        this.dNowPrice = dNowPrice;
        this.dIncrease = dIncrease;
        this.dTurnOver = dTurnOver;
        this.nMaxConBoard = nMaxConBoard;
        this.bIsST = bIsST;
        this.bUnOpenNewStock = bUnOpenNewStock;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stock = _is.readStruct(cache_stock, 0, false);
        // Because the field itself is passed as the default, a missing tag keeps the prior value:
        // a reused instance holding dNowPrice 12.5 still holds 12.5 if tag 1 is absent.
        this.dNowPrice = _is.readDouble(this.dNowPrice, 1, false);
        this.dIncrease = _is.readDouble(this.dIncrease, 2, false);
        this.dTurnOver = _is.readDouble(this.dTurnOver, 3, false);
        this.nMaxConBoard = _is.readInt(this.nMaxConBoard, 4, false);
        this.bIsST = _is.readBoolean(this.bIsST, 5, false);
        this.bUnOpenNewStock = _is.readBoolean(this.bUnOpenNewStock, 6, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Restored before the three writeDouble calls at tags 1 to 3, so these are written under
        // the setting captured at the last read.
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.stock) {
            _os.writeStruct(this.stock, 0);
        }
        _os.writeDouble(this.dNowPrice, 1);
        _os.writeDouble(this.dIncrease, 2);
        _os.writeDouble(this.dTurnOver, 3);
        _os.writeInt(this.nMaxConBoard, 4);
        _os.writeBoolean(this.bIsST, 5);
        _os.writeBoolean(this.bUnOpenNewStock, 6);
        _os.endWrite();
    }
}
