/*
 * Request that names a set of stocks through a StockParam array, together with a business id and
 * counting settings for days, a start hour, an hour count and a hot type, at tags 0 to 5. readFrom
 * decodes the array through the static cache_vStockParam template and reads the ints by passing in
 * their current values. writeTo writes the id and the array only when they are non-null, and
 * writes all four ints every time.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetHotAndChgInfoReq extends JceStruct {
    /**
     * One-element template that the static block fills with a default StockParam; every instance
     * shares it.
     */
    static StockParam[] cache_vStockParam = new StockParam[1];
    static int cache_iHotType;
    public String sBusId;
    public StockParam[] vStockParam;
    public int iCountDays;
    public int iRangeStartHour;
    public int iCountHour;
    public int iHotType;

    public GetHotAndChgInfoReq() {
        this.sBusId = "";
        this.vStockParam = null;
        this.iCountDays = 0;
        this.iRangeStartHour = 0;
        this.iCountHour = 0;
        // The array starts null, so a default request omits tag 1.
        this.iHotType = 0;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceDecoder _jceInputStream) {
        _jceInputStream.beginRead();
        this.sBusId = _jceInputStream.readString(0, false);
        this.vStockParam = _jceInputStream.readArray(cache_vStockParam, 1, false);
        this.iCountDays = _jceInputStream.readInt(this.iCountDays, 2, false);
        this.iRangeStartHour = _jceInputStream.readInt(this.iRangeStartHour, 3, false);
        this.iCountHour = _jceInputStream.readInt(this.iCountHour, 4, false);
        this.iHotType = _jceInputStream.readInt(this.iHotType, 5, false);
        this._jce_double_precision_ = _jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jceOutputStream) {
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.sBusId != null) {
            _jceOutputStream.writeString(this.sBusId, 0);
        }
        if (this.vStockParam != null) {
            _jceOutputStream.writeArray(this.vStockParam, 1);
        }
        // The ints are written without any range check; for example, an iRangeStartHour of 25 or a
        // negative iCountDays goes out unchanged.
        _jceOutputStream.writeInt(this.iCountDays, 2);
        _jceOutputStream.writeInt(this.iRangeStartHour, 3);
        _jceOutputStream.writeInt(this.iCountHour, 4);
        _jceOutputStream.writeInt(this.iHotType, 5);
        _jceOutputStream.endWrite();
    }

    /**
     * The StockParam array is stored by reference, so edits to it before writeTo change what is
     * encoded.
     */
    public GetHotAndChgInfoReq(String sBusId, StockParam[] vStockParam, int iCountDays, int iRangeStartHour, int iCountHour, int iHotType) {
        this.sBusId = sBusId;
        this.vStockParam = vStockParam;
        this.iCountDays = iCountDays;
        this.iRangeStartHour = iRangeStartHour;
        this.iCountHour = iCountHour;
        this.iHotType = iHotType;
    }

    static {
        cache_vStockParam[0] = new StockParam();
        cache_iHotType = 0;
    }
}
