/*
 * One dated data point holding both an int count and a double value, encoded as tags 0, 1 and 2.
 * ZtxyStatisticsRsp keeps five arrays of these. All fields are primitives, so every tag is
 * written, and a default item encodes 0, 0 and 0.0.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

//涨停溯源统计详情
public final class ZtxyStatisticsItem extends JceStruct {
    public int tradeDate;                            //交易日
    public int count;                                //个数
    public double value;                             //统计值

    public ZtxyStatisticsItem() {
        tradeDate = 0;
        count = 0;
        value = 0.0;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        tradeDate = _is.readInt(tradeDate, 0, false);
        count = _is.readInt(count, 1, false);
        // value uses readDouble while count uses readInt, so writeTo must keep writeInt at tag 1
        // and writeDouble at tag 2 to match.
        value = _is.readDouble(value, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(tradeDate, 0);
        _os.writeInt(count, 1);
        _os.writeDouble(value, 2);
        _os.endWrite();
    }

    public ZtxyStatisticsItem(int tradeDate, int count, double value) {
        this.tradeDate = tradeDate;
        this.count = count;
        this.value = value;
    }
}
