/*
 * A date paired with one double value, encoded as tags 0 and 1. ZtStageStatisticsRsp uses arrays
 * of this type for its two per-day series. Both fields are primitives, so writeTo writes every tag
 * without null checks.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

//涨停阶段统计详情晋级率/竞价一字数量
public final class ZtStageStatisticsDayItem extends JceStruct {
    public int tradeDate;                           //日期
    public double value;                            //晋级率或竞价一字数量

    public ZtStageStatisticsDayItem() {
        tradeDate = 0;
        value = 0.0;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        tradeDate = _is.readInt(tradeDate, 0, false);
        value = _is.readDouble(value, 1, false);
        // Keeping this value lets writeTo repeat the decoded precision setting.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(tradeDate, 0);
        _os.writeDouble(value, 1);
        _os.endWrite();
    }

    public ZtStageStatisticsDayItem(int tradeDate, double value) {
        this.tradeDate = tradeDate;
        this.value = value;
    }
}
