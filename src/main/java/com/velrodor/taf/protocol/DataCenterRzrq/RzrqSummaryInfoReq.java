/*
 * Carries a query for daily summary rows over a date range and a market group, plus a quote flag,
 * sort field, sort order and paging, encoded at tags 0–8. From tag 4 onward its layout matches
 * RzrqDetailInfoReq. Its tags 1–3 hold the start date, end date and market group instead of the
 * trade date, nested security and unique code.
 */
package com.velrodor.taf.protocol.DataCenterRzrq;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 融资融券查询汇总信息请求
 */
public final class RzrqSummaryInfoReq extends JceStruct {

    //业务参数
    public String sBusId = "";

    //查询开始时间
    public int iStartDate = 0;

    //查询截止时间
    public int iEndDate = 0;

    //市场分组
    public int iMktClsPar = 0;

    //是否需要行情
    public boolean bNeedHq = true;

    //排序字段
    public int iOrderField = 0;

    //排序规则
    public int iOrder = 0;

    //当前页
    public int iPageNo = 0;

    //每页条数
    public int iPageSize = 0;

    public RzrqSummaryInfoReq() {
    }

    /**
     * Stores arguments unchecked; only a null sBusId changes what writeTo emits.
     */
    public RzrqSummaryInfoReq(final String sBusId, final int iStartDate, final int iEndDate, final int iMktClsPar, final boolean bNeedHq, final int iOrderField, final int iOrder, final int iPageNo, final int iPageSize) {
        this.sBusId = sBusId;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.iMktClsPar = iMktClsPar;
        this.bNeedHq = bNeedHq;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
        this.iPageNo = iPageNo;
        this.iPageSize = iPageSize;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();

        // The tags in readFrom follow writeTo exactly; both sides rely on tags 0–8 meaning the
        // same fields.
        this.sBusId = _is.readString(0, false);

        this.iStartDate = _is.readInt(this.iStartDate, 1, false);

        this.iEndDate = _is.readInt(this.iEndDate, 2, false);

        this.iMktClsPar = _is.readInt(this.iMktClsPar, 3, false);

        // bNeedHq defaults to true, so a new request has it set until it is read or assigned
        // otherwise.
        this.bNeedHq = _is.readBoolean(this.bNeedHq, 4, false);

        this.iOrderField = _is.readInt(this.iOrderField, 5, false);

        this.iOrder = _is.readInt(this.iOrder, 6, false);

        this.iPageNo = _is.readInt(this.iPageNo, 7, false);

        this.iPageSize = _is.readInt(this.iPageSize, 8, false);

        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Only sBusId can be omitted. Every int and the boolean are always written, so an
        // iPageSize of 0 still goes on the wire as 0.
        if (null != this.sBusId) {
            _os.writeString(this.sBusId, 0);
        }
        _os.writeInt(this.iStartDate, 1);

        _os.writeInt(this.iEndDate, 2);

        _os.writeInt(this.iMktClsPar, 3);

        _os.writeBoolean(this.bNeedHq, 4);

        _os.writeInt(this.iOrderField, 5);

        _os.writeInt(this.iOrder, 6);

        _os.writeInt(this.iPageNo, 7);

        _os.writeInt(this.iPageSize, 8);

        _os.endWrite();
    }

    static int cache_iOrder = 0;

    static int cache_iOrderField = 0;

}
