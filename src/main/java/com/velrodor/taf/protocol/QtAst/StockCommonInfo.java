/*
 * Holds common facts for one stock as a JCE struct at tags 0 to 6. These are its name, the day's
 * change ratio as a double, three pool counts, and its market and code. Unlike StkRankInfo, market
 * and code come last here, at tags 5 and 6 rather than 0 and 1, so the two layouts are not
 * interchangeable.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

// 股票常用信息
final public class StockCommonInfo extends JceStruct {

    // 股票名称
    public String name = "";
    // 当日涨跌幅
    public double stkChgRatio = 0;
    // 题材强弱势数（在股票池内）
    public int iStrongWeakNum = 0;
    // 连板天数（在股票池内，非连续）
    public int iZDTNum = 0;
    // 首板天数（在股票池内，非连续）
    public int iOneNum = 0;
    // 股票
    public short market = 0;
    public String code = "";

    public StockCommonInfo() {
    }

    public StockCommonInfo(String name, double stkChgRatio, int iStrongWeakNum, int iZDTNum, int iOneNum, short market, String code) {
        this.name = name;
        this.stkChgRatio = stkChgRatio;
        this.iStrongWeakNum = iStrongWeakNum;
        this.iZDTNum = iZDTNum;
        this.iOneNum = iOneNum;
        this.market = market;
        this.code = code;
    }

    @Override
    public void readFrom(JceDecoder jg) {
        jg.beginRead();
        this.name = jg.readString(0, false);
        // stkChgRatio is the only double field, read at tag 1 with its current value as the
        // default.
        this.stkChgRatio = jg.read(this.stkChgRatio, 1, false);
        this.iStrongWeakNum = jg.read(this.iStrongWeakNum, 2, false);
        this.iZDTNum = jg.read(this.iZDTNum, 3, false);
        this.iOneNum = jg.read(this.iOneNum, 4, false);
        this.market = jg.read(this.market, 5, false);
        this.code = jg.readString(6, false);
        this._jce_double_precision_ = jg.endRead();
    }

    @Override
    public void writeTo(JceEncoder jg) {
        // Passes the precision from the last endRead back to the encoder before the double and the
        // other fields are written.
        jg.setDoublePrecision(this._jce_double_precision_);
        if (null != this.name) {
            jg.write(this.name, 0);
        }
        jg.write(this.stkChgRatio, 1);
        jg.write(this.iStrongWeakNum, 2);
        jg.write(this.iZDTNum, 3);
        jg.write(this.iOneNum, 4);
        // market is always written, while code is skipped when null, so tag 6 can be absent.
        jg.write(this.market, 5);
        if (null != this.code) {
            jg.write(this.code, 6);
        }
        jg.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
