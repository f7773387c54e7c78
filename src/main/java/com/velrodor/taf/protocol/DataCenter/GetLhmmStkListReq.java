/*
 * Holds the fields of a paged, ordered list request: business ID, date range, short-name flag,
 * offset, limit, order field and order, at tags 0 to 6. readFrom decodes them in tag order, and
 * writeTo writes the same tags back with sBusId the only field that can be left out. The precision
 * from endRead is kept for the next writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetLhmmStkListReq extends JceStruct {
    static int iDateRangeCache;

    /**
     * 业务ID
     */
    public String sBusId = "";
    public int iDateRange = 0;
    /**
     * 是否需要股票简称
     */
    public boolean bNeedStkShortName = false;
    /**
     * 分页偏移量
     */
    public int iOffset = 0;
    /**
     * 分页大小
     */
    public int iLimit = 0;
    /**
     * 排序字段
     */
    public int iOrderField = 0;
    /**
     * 排序类型
     */
    public int iOrder = 0;

    /**
     * 默认构造函数.
     */
    public GetLhmmStkListReq() {
    }

    /**
     * 带参构造函数.
     *
     * @param sBusId 业务id
     * @param iDateRange 时间范围
     * @param bNeedStkShortName 是否需要股票简称
     * @param iOffset 偏移量
     * @param iLimit 条目数
     * @param iOrderField 排序字段
     * @param iOrder 排序
     */
    public GetLhmmStkListReq(String sBusId, int iDateRange, boolean bNeedStkShortName, int iOffset, int iLimit, int iOrderField, int iOrder) {
        this.sBusId = sBusId;
        this.iDateRange = iDateRange;
        this.bNeedStkShortName = bNeedStkShortName;
        // Offset and limit are stored as given with no range check, so a negative or zero limit
        // reaches the encoder unchanged.
        this.iOffset = iOffset;
        this.iLimit = iLimit;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
    }

    @Override
    public void readFrom(JceDecoder _jce_d) {
        _jce_d.beginRead();
        this.sBusId = _jce_d.readString(0, false);
        this.iDateRange = _jce_d.readInt(iDateRange, 1, false);
        this.bNeedStkShortName = _jce_d.readBoolean(bNeedStkShortName, 2, false);
        this.iOffset = _jce_d.readInt(iOffset, 3, false);
        this.iLimit = _jce_d.readInt(iLimit, 4, false);
        this.iOrderField = _jce_d.readInt(iOrderField, 5, false);
        this.iOrder = _jce_d.readInt(iOrder, 6, false);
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
        _jce_os.writeInt(iDateRange, 1);
        _jce_os.writeBoolean(bNeedStkShortName, 2);
        // Paging fields go to tags 3 and 4 and ordering fields to tags 5 and 6. readFrom reads
        // these same tags, so any tag changed here must also be changed there.
        _jce_os.writeInt(iOffset, 3);
        _jce_os.writeInt(iLimit, 4);
        _jce_os.writeInt(iOrderField, 5);
        _jce_os.writeInt(iOrder, 6);
        _jce_os.endWrite();
    }
}
