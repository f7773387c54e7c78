/*
 * Carries a stock-screening request as a tagged JCE struct: a client block, a list of conditions,
 * a date, a result cap, two sort ints and a strictness flag. readFrom pulls each field by tag 0 to
 * 7, and writeTo emits the same fields under the same tags, so the two methods must change
 * together. The static cache objects are shared sample instances that the decoder receives for the
 * nested struct and array types.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.protocol.PickStock.ConditionItem;
import com.velrodor.taf.protocol.PickStock.ReqClient;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockReq extends JceStruct {
    public ReqClient stClient;
    public ConditionItem[] vCondList;
    public int iDate;
    public int iMaxNum;
    public int eHqDetail;
    public int iSortColumn;
    public int eSort;
    public boolean bStrict;

    /**
     * Shared by every instance and never assigned by this class; readStruct receives it as the
     * type sample for tag 0.
     */
    static com.velrodor.taf.protocol.PickStock.ReqClient cache_stClient = new com.velrodor.taf.protocol.PickStock.ReqClient();

    /**
     * One-element sample array whose slot 0 is filled in the static block below, so it holds a
     * real ConditionItem rather than null when passed to readArray.
     */
    static ConditionItem[] cache_vCondList = new com.velrodor.taf.protocol.PickStock.ConditionItem[1];

    static int cache_eHqDetail = 0;

    static int cache_eSort = 0;

    static {
        cache_vCondList[0] = new ConditionItem();
    }

    public GetStockReq() {
        this.stClient = null;
        this.vCondList = null;
        this.iDate = 0;
        this.iMaxNum = 0;
        this.eHqDetail = 0;
        this.iSortColumn = 0;
        // eSort starts at 1 here, not 0, so a request built with this constructor and never
        // changed still encodes 1 under tag 6.
        this.eSort = 1;
        this.bStrict = false;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.stClient = jd.readStruct(cache_stClient, 0, false);
        this.vCondList = jd.readArray(cache_vCondList, 1, false);
        this.iDate = jd.readInt(this.iDate, 2, false);
        this.iMaxNum = jd.readInt(this.iMaxNum, 3, false);
        this.eHqDetail = jd.readInt(this.eHqDetail, 4, false);
        this.iSortColumn = jd.readInt(this.iSortColumn, 5, false);
        this.eSort = jd.readInt(this.eSort, 6, false);
        this.bStrict = jd.readBoolean(this.bStrict, 7, false);
        // The value from endRead is kept so that writeTo can hand the same precision setting back
        // to the encoder.
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jd) {
        jd.setDoublePrecision(this._jce_double_precision_);
        // A null reference is skipped, leaving tag 0 or 1 absent from the output; the int and
        // boolean fields after them are always written, 0 and false included.
        if(this.stClient != null) {
            jd.writeStruct(this.stClient, 0);
        }
        if(this.vCondList != null) {
            jd.writeArray(this.vCondList, 1);
        }
        jd.writeInt(this.iDate, 2);
        jd.writeInt(this.iMaxNum, 3);
        jd.writeInt(this.eHqDetail, 4);
        jd.writeInt(this.iSortColumn, 5);
        jd.writeInt(this.eSort, 6);
        jd.writeBoolean(this.bStrict, 7);
        jd.endWrite();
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
}
