/*
 * Request made of three strings, a page size, a refresh flag and an optional SortPara on tags 0 to
 * 5. Tag 5 is read through the shared static defaultSortPara and written only when stSortPara is
 * set, so a null sort parameter leaves tag 5 out of the output.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewStkApplyReq extends JceStruct {
    public String sBusId = "";
    public String sStartDate = "";
    public String sSecCode = "";
    public int iPageSize = 0;
    /**
     * Starts as true, not false, so a default-constructed request encodes true on tag 4.
     */
    public boolean bIsRefresh = true;
    public SortPara stSortPara = null;

    public NewStkApplyReq() {
    }

    public NewStkApplyReq(String sBusId, String sStartDate, String sSecCode, int iPageSize, boolean bIsRefresh, SortPara stSortPara) {
        this.sBusId = sBusId;
        this.sStartDate = sStartDate;
        this.sSecCode = sSecCode;
        this.iPageSize = iPageSize;
        this.bIsRefresh = bIsRefresh;
        this.stSortPara = stSortPara;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder bis) {
        bis.beginRead();
        sBusId = bis.readString(0, false);
        sStartDate = bis.readString(1, false);
        sSecCode = bis.readString(2, false);
        iPageSize = bis.readInt(iPageSize, 3, false);
        bIsRefresh = bis.readBoolean(bIsRefresh, 4, false);
        // defaultSortPara is one static instance shared by every NewStkApplyReq, and it is passed
        // to readStruct as its first argument.
        stSortPara = bis.readStruct(defaultSortPara, 5, false);
        _jce_double_precision_ = bis.endRead();
    }

    @Override
    public void writeTo(JceEncoder bos) {
        bos.setDoublePrecision(_jce_double_precision_);
        if (null != sBusId) {
            bos.writeString(sBusId, 0);
        }
        if (null != sStartDate) {
            bos.writeString(sStartDate, 1);
        }
        if (null != sSecCode) {
            bos.writeString(sSecCode, 2);
        }
        bos.writeInt(iPageSize, 3);
        bos.writeBoolean(bIsRefresh, 4);
        if (null != stSortPara) {
            bos.writeStruct(stSortPara, 5);
        }
        bos.endWrite();
    }

    /**
     * Initialised when the class loads, before any readFrom call can use it.
     */
    static SortPara defaultSortPara = new SortPara();
}
