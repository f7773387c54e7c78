/*
 * Plain quote snapshot whose public fields callers fill directly or through fillFrom, which copies
 * session values field by field as written, not by matching names.
 */
package app.market.data;

import android.text.TextUtils;

import app.quote.model.Session2;

import com.velrodor.common.util.StockUtils;

/**
 * 行情数据快照
 */
public class StockSnapshot {
    public short market;
    public String code;
    public String name;
    public double price;
    public double prevClose;
    public double open;
    public double high;
    public double low;
    public double volume;
    public double amount;
    public float turnoverRate;
    public String industry;
    public String remark;
    public int[] priceLevels = null;
    public String date;
    public void fillFrom(Session2 s) {
        this.price = s.changeRatio; // 涨幅
        this.prevClose = s.nowPrice; // 现价
        this.open = s.turnoverRate; // 换手率
        this.volume = s.amount; // 成交额
        this.amount = s.circulationValue; // 流通市值

        // The array reference is shared with the session, not copied.
        this.priceLevels = s.levels;

        // Without extras, high and low keep their earlier values.
        if (s.extras != null) {
            this.high = s.extras.mainInflow; // 主力净买
            this.low = s.extras.mainRatio; // 主力占比
        }

        // 如果名字为空，使用通用方法获取
        if (TextUtils.isEmpty(this.name)) {
            this.name = StockUtils.getDisplayName(s);
        }
    }
}
