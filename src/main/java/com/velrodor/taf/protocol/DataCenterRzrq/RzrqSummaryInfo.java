/*
 * Holds one trading day's margin-trading totals for a market group and converts them to and from
 * JceStruct's tagged encoding. Unlike RzrqDetailInfo, it has no security identity and no
 * financing-ratio field, so its tags shift: ints sit at tags 0–1, strings at tags 2–10 and floats
 * at tags 11–12. writeTo and readFrom use the same tag for each field. The precision value saved
 * from endRead is fed back to the encoder in writeTo.
 */
package com.velrodor.taf.protocol.DataCenterRzrq;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 融资融券日度汇总
 */
public final class RzrqSummaryInfo extends JceStruct {

    //交易日期
    public int iTradeDate = 0;

    //市场分组
    public int iMktClsPar = 0;

    //本日融资余额（元）
    public String sBuyBalance = "";

    //本日融资金额（元）
    public String sBuyValue = "";

    //本日融资偿还额（元）
    public String sBuyReturn = "";

    //本日融券余量
    public String sSellBalanceVol = "";

    //本日融券余量金额（元）
    public String sSellValue = "";

    //本日融券偿还量
    public String sSellReturn = "";

    //本日融券卖出量
    public String sSellBalance = "";

    //融资融券余额（元）
    public String sMarginBalance = "";

    //融资融券余额差额（元）
    public String sBalanceDiff = "";

    //收盘点位
    public float fClosePrice = 0.0f;

    //涨跌幅
    public float fZDF = 0.0f;

    public RzrqSummaryInfo() {
    }

    /**
     * Stores arguments unchecked; null strings are allowed and are skipped when writing.
     */
    public RzrqSummaryInfo(final int iTradeDate, final int iMktClsPar, final String sBuyBalance, final String sBuyValue, final String sBuyReturn, final String sSellBalanceVol, final String sSellValue, final String sSellReturn, final String sSellBalance, final String sMarginBalance, final String sBalanceDiff, final float fClosePrice, final float fZDF) {
        this.iTradeDate = iTradeDate;
        this.iMktClsPar = iMktClsPar;
        this.sBuyBalance = sBuyBalance;
        this.sBuyValue = sBuyValue;
        this.sBuyReturn = sBuyReturn;
        this.sSellBalanceVol = sSellBalanceVol;
        this.sSellValue = sSellValue;
        this.sSellReturn = sSellReturn;
        this.sSellBalance = sSellBalance;
        this.sMarginBalance = sMarginBalance;
        this.sBalanceDiff = sBalanceDiff;
        this.fClosePrice = fClosePrice;
        this.fZDF = fZDF;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();

        this.iTradeDate = _is.readInt(this.iTradeDate, 0, false);

        this.iMktClsPar = _is.readInt(this.iMktClsPar, 1, false);

        // String tags start at 2 here, not at 3 as in RzrqDetailInfo. For example, sBuyBalance is
        // tag 2 in this struct but tag 5 in the detail struct, so the two layouts are not
        // interchangeable.
        this.sBuyBalance = _is.readString(2, false);

        this.sBuyValue = _is.readString(3, false);

        this.sBuyReturn = _is.readString(4, false);

        this.sSellBalanceVol = _is.readString(5, false);

        this.sSellValue = _is.readString(6, false);

        this.sSellReturn = _is.readString(7, false);

        this.sSellBalance = _is.readString(8, false);

        this.sMarginBalance = _is.readString(9, false);

        this.sBalanceDiff = _is.readString(10, false);

        // fClosePrice is tag 11 here, against tag 15 in RzrqDetailInfo.
        this.fClosePrice = _is.readFloat(this.fClosePrice, 11, false);

        this.fZDF = _is.readFloat(this.fZDF, 12, false);

        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // The precision from the last readFrom is restored before any tag is written.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iTradeDate, 0);

        _os.writeInt(this.iMktClsPar, 1);

        // Null strings are omitted. For example, a null sBalanceDiff means tag 10 never appears,
        // while tags 11 and 12 still follow.
        if (null != this.sBuyBalance) {
            _os.writeString(this.sBuyBalance, 2);
        }
        if (null != this.sBuyValue) {
            _os.writeString(this.sBuyValue, 3);
        }
        if (null != this.sBuyReturn) {
            _os.writeString(this.sBuyReturn, 4);
        }
        if (null != this.sSellBalanceVol) {
            _os.writeString(this.sSellBalanceVol, 5);
        }
        if (null != this.sSellValue) {
            _os.writeString(this.sSellValue, 6);
        }
        if (null != this.sSellReturn) {
            _os.writeString(this.sSellReturn, 7);
        }
        if (null != this.sSellBalance) {
            _os.writeString(this.sSellBalance, 8);
        }
        if (null != this.sMarginBalance) {
            _os.writeString(this.sMarginBalance, 9);
        }
        if (null != this.sBalanceDiff) {
            _os.writeString(this.sBalanceDiff, 10);
        }
        _os.writeFloat(this.fClosePrice, 11);

        _os.writeFloat(this.fZDF, 12);

        // Closes the struct after its last tag, 12.
        _os.endWrite();
    }

}
