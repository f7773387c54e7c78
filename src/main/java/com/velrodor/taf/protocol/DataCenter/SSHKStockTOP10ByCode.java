/*
 * Per-stock entry of the Shanghai-Hong Kong connect top-ten traded data, with the same 13 fields
 * and tag layout as SSHKStockTOP10: tags 0 to 2 are ints, 3 and 4 name and code strings, 5 and 6
 * market type and rank ints, 7 to 12 price and amount strings. SSHKStockTOP10ByCodeRsp carries
 * arrays of it. readFrom and writeTo walk the tags in the same order. The precision value from
 * endRead is restored on the encoder before any field is written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股沪港通十大成交股信息
 */
public final class SSHKStockTOP10ByCode extends JceStruct {
    //交易日期
    public int iTradeDate = 0;
    //采样类型
    public int iSampType = 0;
    //证券唯一编码
    public int iSecUniCode = 0;
    //证券名称
    public String sStockName = "";
    //个股代码
    public String sStockCode = "";
    //市场类型
    public int iMktTypePar = 0;
    //排名
    public int iRank = 0;
    //收盘价
    public String fClosePrice = "";
    //涨跌幅
    public String fChgRate = "";
    //净买入额
    public String fBuyNet = "";
    //买入金额
    public String fBuyAmount = "";
    //卖出金额
    public String fSellAmount = "";
    //成交金额
    public String fTradingAmount = "";
    
    public SSHKStockTOP10ByCode() {
    }
    
    /**
     * Copies every argument as is; passing null for a string makes writeTo drop that tag.
     */
    public SSHKStockTOP10ByCode(int iTradeDate, int iSampType, int iSecUniCode, String sStockName, String sStockCode, int iMktTypePar, int iRank, String fClosePrice, String fChgRate, String fBuyNet, String fBuyAmount, String fSellAmount, String fTradingAmount) {
        this.iTradeDate = iTradeDate;
        this.iSampType = iSampType;
        this.iSecUniCode = iSecUniCode;
        this.sStockName = sStockName;
        this.sStockCode = sStockCode;
        this.iMktTypePar = iMktTypePar;
        this.iRank = iRank;
        this.fClosePrice = fClosePrice;
        this.fChgRate = fChgRate;
        this.fBuyNet = fBuyNet;
        this.fBuyAmount = fBuyAmount;
        this.fSellAmount = fSellAmount;
        this.fTradingAmount = fTradingAmount;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Trade date, sample type and security unique code are ints at tags 0, 1 and 2; the
        // current value is passed to readInt with each tag, 0 after the default constructor.
        iTradeDate = _is.readInt(this.iTradeDate, 0, false);
        iSampType = _is.readInt(this.iSampType, 1, false);
        iSecUniCode = _is.readInt(this.iSecUniCode, 2, false);
        sStockName = _is.readString(3, false);
        sStockCode = _is.readString(4, false);
        // Tags 5 and 6 are ints placed between the code string and the price strings, so
        // renumbering either method alone would shift every later field.
        iMktTypePar = _is.readInt(this.iMktTypePar, 5, false);
        iRank = _is.readInt(this.iRank, 6, false);
        // All six price and amount fields stay as strings, read from tags 7 to 12 with no numeric
        // conversion.
        fClosePrice = _is.readString(7, false);
        fChgRate = _is.readString(8, false);
        fBuyNet = _is.readString(9, false);
        fBuyAmount = _is.readString(10, false);
        fSellAmount = _is.readString(11, false);
        fTradingAmount = _is.readString(12, false);
        // endRead yields the precision value that writeTo sets on the encoder first.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // The int fields are written without a null check, so 0 values still reach the output.
        _os.writeInt(this.iTradeDate, 0);
        _os.writeInt(this.iSampType, 1);
        _os.writeInt(this.iSecUniCode, 2);
        if (null != sStockName) {
            _os.writeString(this.sStockName, 3);
        }
        if (null != sStockCode) {
            _os.writeString(this.sStockCode, 4);
        }
        _os.writeInt(this.iMktTypePar, 5);
        _os.writeInt(this.iRank, 6);
        // Strings at tags 7 to 12 are written only when non-null; one null amount removes only its
        // own tag.
        if (null != fClosePrice) {
            _os.writeString(this.fClosePrice, 7);
        }
        if (null != fChgRate) {
            _os.writeString(this.fChgRate, 8);
        }
        if (null != fBuyNet) {
            _os.writeString(this.fBuyNet, 9);
        }
        if (null != fBuyAmount) {
            _os.writeString(this.fBuyAmount, 10);
        }
        if (null != fSellAmount) {
            _os.writeString(this.fSellAmount, 11);
        }
        if (null != fTradingAmount) {
            _os.writeString(this.fTradingAmount, 12);
        }
        _os.endWrite();
    }

}
