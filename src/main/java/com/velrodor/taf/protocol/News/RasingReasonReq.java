/*
 * Carries an int day, a string array and a boolean flag under tags 0 to 2, read and written in the
 * same order.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RasingReasonReq extends JceStruct {
    /**
     * One-element string template for readArray on tag 1. It is static and shared, so it must stay
     * unchanged.
     */
    static String[] cache_vStockList = new String[] { "" };

    public int day = 0;
    public String[] vStockList = null;
    public boolean isLoadAllData = false;

    public RasingReasonReq() {
    }

    public RasingReasonReq(int day, String[] vStockList, boolean isLoadAllData) {
        this.day = day;
        this.vStockList = vStockList;
        this.isLoadAllData = isLoadAllData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.day = _is.readInt(this.day, 0, false);
        this.vStockList = _is.readArray(cache_vStockList, 1, false);
        this.isLoadAllData = _is.readBoolean(this.isLoadAllData, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.day, 0);
        // A null list omits tag 1. day and isLoadAllData are always written, so the reader gets
        // them even when they are 0 or false.
        if (null != this.vStockList) {
            _os.writeArray(this.vStockList, 1);
        }
        _os.writeBoolean(this.isLoadAllData, 2);
        _os.endWrite();
    }
}
