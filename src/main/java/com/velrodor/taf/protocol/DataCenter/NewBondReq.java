/*
 * Carries request parameters as tagged fields: three strings at tags 0 to 2, a page size, a
 * boolean, an optional nested SortPara and an int at tag 6. writeTo skips null strings and a null
 * SortPara, and readFrom reads the same tags in order. readFrom uses the static SortPara instance
 * as the template for readStruct. The precision flag from the decoder is stored and passed to the
 * encoder on the next write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewBondReq extends JceStruct {
    /**
     * A static template handed to readStruct so the decoder knows to build a SortPara; every
     * NewBondReq shares it.
     */
    static SortPara cache_stSortPara = new SortPara();
    static int cache_dateCheck = 0;
    public boolean bIsRefresh;
    public int dateCheck;
    public int iPageSize;
    public String sBusId;
    public String sSecCode;
    public String sStartDate;
    public SortPara stSortPara;

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.sBusId != null) {
            _os.writeString(this.sBusId, 0);
        }
        if (this.sStartDate != null) {
            _os.writeString(this.sStartDate, 1);
        }
        if (this.sSecCode != null) {
            _os.writeString(this.sSecCode, 2);
        }
        _os.writeInt(this.iPageSize, 3);
        _os.writeBoolean(this.bIsRefresh, 4);
        // The default constructor leaves stSortPara null, so tag 5 is absent unless a caller sets
        // it.
        if (this.stSortPara != null) {
            _os.writeStruct(this.stSortPara, 5);
        }
        // dateCheck is written as a plain int at tag 6, after the nested struct.
        _os.writeInt(this.dateCheck, 6);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sBusId = _is.readString(0, false);
        this.sStartDate = _is.readString(1, false);
        this.sSecCode = _is.readString(2, false);
        this.iPageSize = _is.readInt(this.iPageSize, 3, false);
        this.bIsRefresh = _is.readBoolean(this.bIsRefresh, 4, false);
        // The nested struct is decoded through the static template, with required passed as false
        // like every other tag.
        this.stSortPara = _is.readStruct(cache_stSortPara, 5, false);
        this.dateCheck = _is.readInt(this.dateCheck, 6, false);
        this._jce_double_precision_ = _is.endRead();
    }

    /**
     * bIsRefresh defaults to true and iPageSize to 0, so a caller that never sets the page size
     * sends 0 at tag 3.
     */
    public NewBondReq() {
        this.sBusId = "";
        this.sStartDate = "";
        this.sSecCode = "";
        this.iPageSize = 0;
        this.bIsRefresh = true;
        this.stSortPara = null;
        this.dateCheck = 0;
    }

    /**
     * Stores the SortPara reference as passed; a null here means tag 5 is left out on write.
     */
    public NewBondReq(String sBusId, String sStartDate, String sSecCode, int iPageSize, boolean bIsRefresh, SortPara stSortPara, int dateCheck) {
        this.sBusId = sBusId;
        this.sStartDate = sStartDate;
        this.sSecCode = sSecCode;
        this.iPageSize = iPageSize;
        this.bIsRefresh = bIsRefresh;
        this.stSortPara = stSortPara;
        this.dateCheck = dateCheck;
    }
}
