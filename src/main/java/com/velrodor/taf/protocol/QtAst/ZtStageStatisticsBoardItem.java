/*
 * One board's row of statistics: a name, a current and an average double, and a count, under tags
 * 0 to 3. With no array or struct fields, it needs no static prototypes. Only board can be skipped
 * on write, when it is null; the three numbers are always written.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

// 板块内容
public final class ZtStageStatisticsBoardItem extends JceStruct {
    public String board;                           //板块名
    public double currentValue;                    //当日值
    public double averageValue;                    //均值
    public int currentCount;                       //当日涨停个数

    public ZtStageStatisticsBoardItem() {
        board = "";
        currentValue = 0.0;
        averageValue = 0.0;
        currentCount = 0;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Reads follow tag order 0, 1, 2, 3; writeTo must keep the same tag for each field.
        board = _is.readString(0, false);
        currentValue = _is.readDouble(currentValue, 1, false);
        averageValue = _is.readDouble(averageValue, 2, false);
        currentCount = _is.readInt(currentCount, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (board != null) {
            _os.writeString(board, 0);
        }
        _os.writeDouble(currentValue, 1);
        _os.writeDouble(averageValue, 2);
        _os.writeInt(currentCount, 3);
        _os.endWrite();
    }

    /**
     * All four values are stored as given; a null board here later means tag 0 is omitted on
     * encode.
     */
    public ZtStageStatisticsBoardItem(String board, double currentValue, double averageValue, int currentCount) {
        this.board = board;
        this.currentValue = currentValue;
        this.averageValue = averageValue;
        this.currentCount = currentCount;
    }
}
