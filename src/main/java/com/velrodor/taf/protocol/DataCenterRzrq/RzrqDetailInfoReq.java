/*
 * Carries a query for margin-trading detail rows: a business id, a trade date, the security given
 * as a nested StkCodeInfo or as a unique code, a quote flag, sort settings and paging. readFrom
 * and writeTo map the nine fields to tags 0–8. The nested struct at tag 2 is encoded through its
 * own writeTo and decoded with the shared cache_stStkCodeInfo as the template.
 */
package com.velrodor.taf.protocol.DataCenterRzrq;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 融资融券查询明细请求
 */
public final class RzrqDetailInfoReq extends JceStruct {

    //业务标识
    public String sBusId = "";

    //交易日
    public int iTradeDate = 0;

    //股票代码信息
    public StkCodeInfo stStkCodeInfo = null;

    //证券唯一标识
    public int iSecUniCode = 0;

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

    public RzrqDetailInfoReq() {
    }

    /**
     * Stores arguments unchecked; a null sBusId or stStkCodeInfo is kept and is skipped when
     * writing.
     */
    public RzrqDetailInfoReq(final String sBusId, final int iTradeDate, final StkCodeInfo stStkCodeInfo, final int iSecUniCode, final boolean bNeedHq, final int iOrderField, final int iOrder, final int iPageNo, final int iPageSize) {
        this.sBusId = sBusId;
        this.iTradeDate = iTradeDate;
        this.stStkCodeInfo = stStkCodeInfo;
        this.iSecUniCode = iSecUniCode;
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

        this.sBusId = _is.readString(0, false);

        this.iTradeDate = _is.readInt(this.iTradeDate, 1, false);

        // The static cache_stStkCodeInfo is passed as the template for the nested struct; because
        // it is static, every RzrqDetailInfoReq shares the same instance.
        this.stStkCodeInfo = _is.readStruct(cache_stStkCodeInfo, 2, false);

        this.iSecUniCode = _is.readInt(this.iSecUniCode, 3, false);

        // bNeedHq starts as true, so the no-argument constructor leaves it set unless a read or an
        // assignment changes it.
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
        if (null != this.sBusId) {
            _os.writeString(this.sBusId, 0);
        }
        _os.writeInt(this.iTradeDate, 1);

        // A null stStkCodeInfo leaves tag 2 out entirely, and a null sBusId does the same for tag
        // 0; every other field is always written.
        if (null != this.stStkCodeInfo) {
            _os.writeStruct(this.stStkCodeInfo, 2);
        }
        _os.writeInt(this.iSecUniCode, 3);

        _os.writeBoolean(this.bNeedHq, 4);

        _os.writeInt(this.iOrderField, 5);

        _os.writeInt(this.iOrder, 6);

        _os.writeInt(this.iPageNo, 7);

        _os.writeInt(this.iPageSize, 8);

        _os.endWrite();
    }

    /**
     * Template object handed to readStruct for tag 2; it is created once, when the class loads.
     */
    static StkCodeInfo cache_stStkCodeInfo = new StkCodeInfo();

    static int cache_iOrderField = 0;

    static int cache_iOrder = 0;
}
