/*
 * Carries a stock-list query of a business id, a list of plate codes and seven int settings for
 * history, ordering, count, offset, limit and transaction-status filtering, under tags 0 to 8.
 * readFrom reads each tag in ascending order and saves the precision flag from endRead, and
 * writeTo sets that flag and then writes the tags in the same order. Null string or array fields
 * are left out, and each int is written even when it is 0.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockListByThemeReq extends JceStruct {
    static String[] cache_vPlateCodeList;
    static int cache_iOrderField;
    static int cache_iOrder;
    public String sBusId = "";
    public String[] vPlateCodeList = null;
    public int iGetHistory = 0;
    public int iOrderField = 0;
    public int iOrder = 0;
    public int iCount = 0;
    public int iOffset = 0;
    public int iLimit = 0;
    public int iFilterStkTransStatus = 0;

    static {

        // One-element array holding an empty string, made once and passed to readStringArray for
        // tag 1.
        cache_vPlateCodeList = new String[1];
        cache_vPlateCodeList[0] = "";
        // Set to 0 in the static block, and readFrom does not pass these values to the decoder,
        // which uses the instance fields instead.
        cache_iOrderField = 0;
        cache_iOrder = 0;
    }

    /**
     * Leaves every int at 0, sBusId empty and vPlateCodeList null, so tag 1 is left out if this
     * object is encoded as built.
     */
    public GetStockListByThemeReq() {
    }

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sBusId = decoder.readString(0, false);
        // Tag 1 is decoded through readStringArray here but encoded through the generic writeArray
        // in writeTo, and both must keep tag 1.
        this.vPlateCodeList = decoder.readStringArray(cache_vPlateCodeList, 1, false);
        this.iGetHistory = decoder.readInt(this.iGetHistory, 2, false);
        this.iOrderField = decoder.readInt(this.iOrderField, 3, false);
        this.iOrder = decoder.readInt(this.iOrder, 4, false);
        this.iCount = decoder.readInt(this.iCount, 5, false);
        // The current value of each int field is passed as the first argument, so a fresh object
        // passes 0 for every one.
        this.iOffset = decoder.readInt(this.iOffset, 6, false);
        this.iLimit = decoder.readInt(this.iLimit, 7, false);
        this.iFilterStkTransStatus = decoder.readInt(this.iFilterStkTransStatus, 8, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if(this.sBusId != null) {
            encoder.writeString(this.sBusId, 0);
        }

        if(this.vPlateCodeList != null) {
            // Skipped when null, and an empty array still reaches writeArray.
            encoder.writeArray(this.vPlateCodeList, 1);
        }

        encoder.writeInt(this.iGetHistory, 2);
        encoder.writeInt(this.iOrderField, 3);
        encoder.writeInt(this.iOrder, 4);
        encoder.writeInt(this.iCount, 5);
        encoder.writeInt(this.iOffset, 6);
        encoder.writeInt(this.iLimit, 7);
        // Written last as tag 8, so the int tags 2 to 8 appear in the same order that readFrom
        // reads them.
        encoder.writeInt(this.iFilterStkTransStatus, 8);
        encoder.endWrite();
    }

    public GetStockListByThemeReq(String sBusId, String[] vPlateCodeList, int iGetHistory, int iOrderField, int iOrder, int iCount, int iOffset, int iLimit, int iFilterStkTransStatus) {
        this.sBusId = sBusId;
        this.vPlateCodeList = vPlateCodeList;
        this.iGetHistory = iGetHistory;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
        this.iCount = iCount;
        this.iOffset = iOffset;
        this.iLimit = iLimit;
        this.iFilterStkTransStatus = iFilterStkTransStatus;
    }
}
