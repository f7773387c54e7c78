/*
 * Holds basic stock fields, filled from either of two protocol records or set directly as
 * parseStocks does; equality uses stockCode alone.
 */
package app.news.feed;

import android.text.TextUtils;

import com.velrodor.taf.protocol.News.StockInfo;
import com.velrodor.taf.protocol.CNewsInterface.NewsSIndexDataNew;

/**
 * stock info with only basic fields.
 */
public class StockItem {
    public String stockCode = "";
    public String stockName = "";
    public int stockType = 0;
    public double changeRate = 0.0d;
    public double rawChangeRate;
    public double curPrice = 0.0d;
    public int listStatus = 2;
    public int market = 0;
    public boolean delisted;

    public int limitUpType;
    public String lastSignalTime;
    public String choseReason;
    public String choseTime;
    public int sortIndex;

    public String url;

    @Override
    public boolean equals(Object o) {
        // Compares only stockCode, with TextUtils.equals treating two null codes as equal, so
        // items with different names or markets can still be equal.
        if (o != null && o instanceof StockItem) {
            return TextUtils.equals(stockCode, ((StockItem) o).stockCode);
        }
        return false;
    }

    public StockItem() {
    }

    /**
     * info must be non-null. changeRate is accer divided by 100 while rawChangeRate keeps the
     * source value, e.g. accer 250 gives rawChangeRate 250 and changeRate 2.5.
     */
    public StockItem(StockInfo info) {
        this.stockCode = info.stock_code;
        this.stockName = info.stock_name;
        this.stockType = info.stockType;
        this.rawChangeRate = info.accer;
        this.changeRate = rawChangeRate / 100d;
        this.curPrice = info.cur_price;
        this.market = info.market;
        this.delisted = info.bDelist;
    }

    /**
     * A null record keeps every default; changeRate is copied without scaling, rawChangeRate stays
     * 0 and listStatus stays 2.
     */
    public StockItem(NewsSIndexDataNew newsSIndexDataNew) {
        if (newsSIndexDataNew != null) {
            this.stockCode = newsSIndexDataNew.sCode;
            this.stockName = newsSIndexDataNew.sStockName;
            this.changeRate = newsSIndexDataNew.dChangeRate;
            this.market = newsSIndexDataNew.shtMarket;
            this.lastSignalTime = newsSIndexDataNew.sSignalLastTime;
            this.choseReason = newsSIndexDataNew.sChoseReason;
            this.choseTime = newsSIndexDataNew.sChoseTime;
            this.limitUpType = newsSIndexDataNew.iLimitUpType;
            this.url = newsSIndexDataNew.sUrl;
        }
    }
}
