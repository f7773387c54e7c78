/*
 * Groups one board's two ZtStageDetailItem lists (yesterday's and today's), each with its own
 * count, and encodes or decodes them under tags 0 to 4. yCount and tCount are separate fields, so
 * nothing here keeps them equal to the lengths of yList and tList. The two static one-element
 * arrays give readArray the element type.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

// 板块内容
public final class ZtStageDetailBoardItem extends JceStruct {
    public String board;                               //板块名
    public int yCount;                                 //昨日涨停数量
    public int tCount;                                 //今日涨停数量
    public ZtStageDetailItem[] yList;                  //昨日涨停数据
    public ZtStageDetailItem[] tList;                  //今日涨停数据

    static ZtStageDetailItem[] cache_yList = new ZtStageDetailItem[1];
    static ZtStageDetailItem[] cache_tList;

    static {
        cache_yList[0] = new ZtStageDetailItem();

        cache_tList = new ZtStageDetailItem[1];
        cache_tList[0] = new ZtStageDetailItem();
    }

    public ZtStageDetailBoardItem() {
        board = "";
        yCount = 0;
        tCount = 0;
        yList = null;
        tList = null;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // board is read with only a tag and a flag, while the int fields also pass their current
        // value into the read.
        board = _is.readString(0, false);
        yCount = _is.readInt(yCount, 1, false);
        tCount = _is.readInt(tCount, 2, false);
        yList = _is.readArray(cache_yList, 3, false);
        tList = _is.readArray(cache_tList, 4, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // A null board or list is left out of the output. The default constructor sets board to ""
        // so it is written, while the lists start null and are skipped.
        if (board != null) {
            _os.writeString(board, 0);
        }
        _os.writeInt(yCount, 1);
        _os.writeInt(tCount, 2);
        if (yList != null) {
            _os.writeArray(yList, 3);
        }
        if (tList != null) {
            _os.writeArray(tList, 4);
        }
        _os.endWrite();
    }

    /**
     * Takes both arrays by reference; the counts are stored exactly as given and are not checked
     * against the arrays.
     */
    public ZtStageDetailBoardItem(String board, int yCount, int tCount, ZtStageDetailItem[] yList, ZtStageDetailItem[] tList) {
        this.board = board;
        this.yCount = yCount;
        this.tCount = tCount;
        this.yList = yList;
        this.tList = tList;
    }
}
