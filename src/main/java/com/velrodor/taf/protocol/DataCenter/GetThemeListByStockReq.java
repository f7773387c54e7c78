/*
 * Request for themes linked to a set of stocks, with eleven fields under tags 0 to 10: a business
 * id, an array of StockParam entries and nine int settings. readFrom decodes each tag in order,
 * and writeTo encodes the same tags in the same order. Only sBusId and vStockParam are reference
 * fields, and they are left out of the output when null. Changing a tag in one method but not the
 * other breaks the round trip.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetThemeListByStockReq extends JceStruct {
    public String sBusId;
    public StockParam[] vStockParam;
    public int iGetHistory;
    public int iOrderField;
    public int iOrder;
    public int iCount;
    public int iOffset;
    public int iLimit;
    public int iFilterStkTransStatus;
    public int iGetIndustryPlate;
    public int iGetAreaPlate;

    /**
     * Shared one-element sample; slot 0 gets a StockParam in the static block, and readArray
     * receives it for tag 1.
     */
    static StockParam[] cache_vStockParam = new com.velrodor.taf.protocol.DataCenter.StockParam[1];

    static int cache_iOrderField = 0;

    static int cache_iOrder = 0;

    static {
        cache_vStockParam[0] = new StockParam();
    }

    public GetThemeListByStockReq() {
        this.sBusId = "";
        // vStockParam starts null while every int starts at 0, so a request built with this
        // constructor encodes tag 0 and tags 2 to 10 but not tag 1.
        this.vStockParam = null;
        this.iGetHistory = 0;
        this.iOrderField = 0;
        this.iOrder = 0;
        this.iCount = 0;
        this.iOffset = 0;
        this.iLimit = 0;
        this.iFilterStkTransStatus = 0;
        this.iGetIndustryPlate = 0;
        this.iGetAreaPlate = 0;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.sBusId = jd.readString(0, false);
        // The decoded array replaces the field as a whole; nothing from an earlier value is merged
        // in.
        this.vStockParam = jd.readArray(cache_vStockParam, 1, false);
        this.iGetHistory = jd.readInt(this.iGetHistory, 2, false);
        this.iOrderField = jd.readInt(this.iOrderField, 3, false);
        this.iOrder = jd.readInt(this.iOrder, 4, false);
        this.iCount = jd.readInt(this.iCount, 5, false);
        this.iOffset = jd.readInt(this.iOffset, 6, false);
        this.iLimit = jd.readInt(this.iLimit, 7, false);
        this.iFilterStkTransStatus = jd.readInt(this.iFilterStkTransStatus, 8, false);
        this.iGetIndustryPlate = jd.readInt(this.iGetIndustryPlate, 9, false);
        this.iGetAreaPlate = jd.readInt(this.iGetAreaPlate, 10, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jd) {
        jd.setDoublePrecision(this._jce_double_precision_);
        if(this.sBusId != null) {
            jd.writeString(this.sBusId, 0);
        }
        if(this.vStockParam != null) {
            jd.writeArray(this.vStockParam, 1);
        }
        // All nine ints are written without a check, so 0 is sent for any setting left at its
        // default.
        jd.writeInt(this.iGetHistory, 2);
        jd.writeInt(this.iOrderField, 3);
        jd.writeInt(this.iOrder, 4);
        jd.writeInt(this.iCount, 5);
        jd.writeInt(this.iOffset, 6);
        jd.writeInt(this.iLimit, 7);
        jd.writeInt(this.iFilterStkTransStatus, 8);
        jd.writeInt(this.iGetIndustryPlate, 9);
        jd.writeInt(this.iGetAreaPlate, 10);
        jd.endWrite();
    }

    /**
     * Parameters follow tag order 0 to 10, and the array is stored by reference, not copied.
     */
    public GetThemeListByStockReq(String sBusId, StockParam[] vStockParam, int iGetHistory, int iOrderField, int iOrder, int iCount, int iOffset, int iLimit, int iFilterStkTransStatus, int iGetIndustryPlate, int iGetAreaPlate) {
        this.sBusId = sBusId;
        this.vStockParam = vStockParam;
        this.iGetHistory = iGetHistory;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
        this.iCount = iCount;
        this.iOffset = iOffset;
        this.iLimit = iLimit;
        this.iFilterStkTransStatus = iFilterStkTransStatus;
        this.iGetIndustryPlate = iGetIndustryPlate;
        this.iGetAreaPlate = iGetAreaPlate;
    }
}
