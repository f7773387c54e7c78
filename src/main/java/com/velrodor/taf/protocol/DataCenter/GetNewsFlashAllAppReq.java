/*
 * Holds the fields for a page of news flashes: business ID, start date, page size and refresh flag
 * at tags 0 to 3. readFrom fills the fields in tag order and writeTo writes the same tags,
 * skipping sBusId only when it is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * bIsRefresh starts as true, so a request made with the no-arg constructor has it set unless
 * changed; iStartDate and iPageSize start at 0.
 */
public final class GetNewsFlashAllAppReq extends JceStruct {

    /**
     * 快讯业务ID
     */
    public String sBusId = "";
    /**
     * 起始日期
     */
    public int iStartDate = 0;
    /**
     * 分页大小
     */
    public int iPageSize = 0;
    /**
     * 是否需要刷新
     */
    public boolean bIsRefresh = true;

    /**
     * 默认构造函数.
     */
    public GetNewsFlashAllAppReq() {
    }

    /**
     * 构造方法.
     *
     * @param sBusId 快讯业务id
     * @param iStartDate 起始日期
     * @param iPageSize 分页大小
     * @param bIsRefresh 是否刷新
     */
    public GetNewsFlashAllAppReq(String sBusId, int iStartDate, int iPageSize, boolean bIsRefresh) {
        this.sBusId = sBusId;
        this.iStartDate = iStartDate;
        this.iPageSize = iPageSize;
        this.bIsRefresh = bIsRefresh;
    }

    @Override
    public void readFrom(JceDecoder _jce_d) {
        _jce_d.beginRead();
        this.sBusId = _jce_d.readString(0, false);
        this.iStartDate = _jce_d.readInt(iStartDate, 1, false);
        this.iPageSize = _jce_d.readInt(iPageSize, 2, false);
        this.bIsRefresh = _jce_d.readBoolean(bIsRefresh, 3, false);
        _jce_double_precision_ = _jce_d.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _jce_l) {
    }

    @Override
    public void writeTo(JceEncoder _jce_os) {
        _jce_os.setDoublePrecision(_jce_double_precision_);
        if (null != this.sBusId) {
            _jce_os.writeString(sBusId, 0);
        }
        _jce_os.writeInt(iStartDate, 1);
        // The page size goes out as stored, 0 included, with no bound check.
        _jce_os.writeInt(iPageSize, 2);
        _jce_os.writeBoolean(bIsRefresh, 3);
        _jce_os.endWrite();
    }
}
