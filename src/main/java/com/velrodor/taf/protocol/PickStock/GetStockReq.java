/*
 * Holds a stock-screening request: the client identity, a condition list, a date, a result limit,
 * a detail setting, sort settings and a strict flag. readFrom and writeTo use tags 0 to 7 in
 * matching order. Only stClient and vCondList are skipped on write when null; every numeric and
 * boolean field is always written.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockReq extends JceStruct {
    static ReqClient cache_stClient = new ReqClient();
    static ConditionItem[] cache_vCondList = new ConditionItem[1];
    static int cache_eHqDetail;
    static int cache_eSort;
    public ReqClient stClient = null;
    public ConditionItem[] vCondList = null;
    public int iDate = 0;
    public int iMaxNum = 0;
    public int eHqDetail = 0;
    public int iSortColumn = 0;
    /**
     * Defaults to 1, unlike the other ints. Because readFrom passes this.eSort as the default,
     * decoding a message with no tag 6 into a new object leaves eSort at 1, not 0.
     */
    public int eSort = 1;
    public boolean bStrict = false;

    public GetStockReq() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // stClient is read first, at tag 0. The static cache_stClient and cache_vCondList
        // instances serve as shared prototypes for the struct read and the array read.
        this.stClient = decoder.readStruct(cache_stClient, 0, false);
        this.vCondList = decoder.readArray(cache_vCondList, 1, false);
        this.iDate = decoder.readInt(this.iDate, 2, false);
        this.iMaxNum = decoder.readInt(this.iMaxNum, 3, false);
        this.eHqDetail = decoder.readInt(this.eHqDetail, 4, false);
        this.iSortColumn = decoder.readInt(this.iSortColumn, 5, false);
        this.eSort = decoder.readInt(this.eSort, 6, false);
        this.bStrict = decoder.readBoolean(this.bStrict, 7, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stClient != null) {
            encoder.writeStruct(this.stClient, 0);
        }

        if (this.vCondList != null) {
            encoder.writeArray(this.vCondList, 1);
        }

        encoder.writeInt(this.iDate, 2);
        encoder.writeInt(this.iMaxNum, 3);
        encoder.writeInt(this.eHqDetail, 4);
        encoder.writeInt(this.iSortColumn, 5);
        encoder.writeInt(this.eSort, 6);
        // endWrite follows the last tag, 7. A new field needs a fresh tag here and the same tag in
        // readFrom.
        encoder.writeBoolean(this.bStrict, 7);
        encoder.endWrite();
    }

    public GetStockReq(ReqClient stClient, ConditionItem[] vCondList, int iDate, int iMaxNum, int eHqDetail, int iSortColumn, int eSort, boolean bStrict) {
        this.stClient = stClient;
        this.vCondList = vCondList;
        this.iDate = iDate;
        this.iMaxNum = iMaxNum;
        this.eHqDetail = eHqDetail;
        this.iSortColumn = iSortColumn;
        this.eSort = eSort;
        this.bStrict = bStrict;
    }

    static {
        cache_vCondList[0] = new ConditionItem();
        cache_eHqDetail = 0;
        cache_eSort = 0;
    }
}
