/*
 * Holds one day's margin-trading detail for a single security and converts it to and from
 * JceStruct's tagged encoding. writeTo emits ints at tags 0–2, strings at tags 3–13 and floats at
 * tags 14–16, and readFrom reads the same tags back into the same fields. The tag numbers, not the
 * declaration order, are the contract with the peer. Monetary amounts and volumes travel as
 * strings and are never parsed here, while the buy ratio, close price and change are floats. The
 * precision value returned by endRead in readFrom is handed back to the encoder at the start of
 * writeTo.
 */
package com.velrodor.taf.protocol.DataCenterRzrq;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 融资融券日度明细
 */
public final class RzrqDetailInfo extends JceStruct {

    //交易日期
    public int iTradeDate = 0;

    //市场分组
    public int iMktClsPar = 0;

    //证券唯一标识
    public int iSecUniCode = 0;

    //证券代码
    public String sStockCode = "";

    //证券名称
    public String sStockName = "";

    //本日融资余额(元)
    public String sBuyBalance = "";

    //本日融资金额(元)
    public String sBuyValue = "";

    //本日融资偿还额(元)
    public String sBuyReturn = "";

    //本日融券余量
    public String sSellBalanceVol = "";

    //本日融券余量金额(元)
    public String sSellValue = "";

    //本日融券偿还量
    public String sSellReturn = "";

    //本日融券卖出量
    public String sSellBalance = "";

    //融资融券余额（元）
    public String sMarginBalance = "";

    //融资融券余额差额(元)
    public String sMarginBalanceChng = "";

    //融资买入额占成交额比率(%)
    public float fBuyValueSpeed = 0.0f;

    //收盘价
    public float fClosePrice = 0.0f;

    //涨跌幅(%)
    public float fZDF = 0.0f;

    public RzrqDetailInfo() {
    }

    /**
     * Assigns every field as given, with no checks; a null string is kept and is later left out of
     * the stream by writeTo.
     */
    public RzrqDetailInfo(final int iTradeDate, final int iMktClsPar, final int iSecUniCode, final String sStockCode, final String sStockName, final String sBuyBalance, final String sBuyValue, final String sBuyReturn, final String sSellBalanceVol, final String sSellValue, final String sSellReturn, final String sSellBalance, final String sMarginBalance, final String sMarginBalanceChng, final float fBuyValueSpeed, final float fClosePrice, final float fZDF) {
        this.iTradeDate = iTradeDate;
        this.iMktClsPar = iMktClsPar;
        this.iSecUniCode = iSecUniCode;
        this.sStockCode = sStockCode;
        this.sStockName = sStockName;
        this.sBuyBalance = sBuyBalance;
        this.sBuyValue = sBuyValue;
        this.sBuyReturn = sBuyReturn;
        this.sSellBalanceVol = sSellBalanceVol;
        this.sSellValue = sSellValue;
        this.sSellReturn = sSellReturn;
        this.sSellBalance = sSellBalance;
        this.sMarginBalance = sMarginBalance;
        this.sMarginBalanceChng = sMarginBalanceChng;
        this.fBuyValueSpeed = fBuyValueSpeed;
        this.fClosePrice = fClosePrice;
        this.fZDF = fZDF;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        // beginRead comes before the tagged reads and endRead after them; the value endRead
        // returns is stored for the next writeTo.
        _is.beginRead();

        // Each read passes the same tag that writeTo uses for that field, so changing a tag here
        // without changing writeTo and the peer breaks decoding.
        this.iTradeDate = _is.readInt(this.iTradeDate, 0, false);

        this.iMktClsPar = _is.readInt(this.iMktClsPar, 1, false);

        this.iSecUniCode = _is.readInt(this.iSecUniCode, 2, false);

        this.sStockCode = _is.readString(3, false);

        this.sStockName = _is.readString(4, false);

        this.sBuyBalance = _is.readString(5, false);

        this.sBuyValue = _is.readString(6, false);

        this.sBuyReturn = _is.readString(7, false);

        this.sSellBalanceVol = _is.readString(8, false);

        this.sSellValue = _is.readString(9, false);

        this.sSellReturn = _is.readString(10, false);

        this.sSellBalance = _is.readString(11, false);

        this.sMarginBalance = _is.readString(12, false);

        this.sMarginBalanceChng = _is.readString(13, false);

        // The floats take tags 14–16, after the ints and strings at tags 0–13.
        this.fBuyValueSpeed = _is.readFloat(this.fBuyValueSpeed, 14, false);

        this.fClosePrice = _is.readFloat(this.fClosePrice, 15, false);

        this.fZDF = _is.readFloat(this.fZDF, 16, false);

        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Restores the precision recorded by the last readFrom, or the inherited value if this
        // object was never read, before any field is written.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iTradeDate, 0);

        _os.writeInt(this.iMktClsPar, 1);

        _os.writeInt(this.iSecUniCode, 2);

        // Each string tag is written only when the field is non-null. For example, a null
        // sStockName drops tag 4, while tags 3 and 5 are still written, and an empty string is
        // still encoded.
        if (null != this.sStockCode) {
            _os.writeString(this.sStockCode, 3);
        }
        if (null != this.sStockName) {
            _os.writeString(this.sStockName, 4);
        }
        if (null != this.sBuyBalance) {
            _os.writeString(this.sBuyBalance, 5);
        }
        if (null != this.sBuyValue) {
            _os.writeString(this.sBuyValue, 6);
        }
        if (null != this.sBuyReturn) {
            _os.writeString(this.sBuyReturn, 7);
        }
        if (null != this.sSellBalanceVol) {
            _os.writeString(this.sSellBalanceVol, 8);
        }
        if (null != this.sSellValue) {
            _os.writeString(this.sSellValue, 9);
        }
        if (null != this.sSellReturn) {
            _os.writeString(this.sSellReturn, 10);
        }
        if (null != this.sSellBalance) {
            _os.writeString(this.sSellBalance, 11);
        }
        if (null != this.sMarginBalance) {
            _os.writeString(this.sMarginBalance, 12);
        }
        if (null != this.sMarginBalanceChng) {
            _os.writeString(this.sMarginBalanceChng, 13);
        }
        // Primitive fields are always written, even when they are zero.
        _os.writeFloat(this.fBuyValueSpeed, 14);

        _os.writeFloat(this.fClosePrice, 15);

        _os.writeFloat(this.fZDF, 16);

        // endWrite closes the struct and follows the last field, tag 16.
        _os.endWrite();
    }

}
