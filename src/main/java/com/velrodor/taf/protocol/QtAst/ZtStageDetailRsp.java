/*
 * Carries a trade date and an array of ZtStageDetailBoardItem groups, encoded as tag 0 and tag 1.
 * readFrom decodes the board list through the static one-element prototype array. writeTo omits
 * tag 1 when boardList is null, as it is after the default constructor.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

// 连板梯队详情
public final class ZtStageDetailRsp extends JceStruct {
    public int tradeDate;                   //交易日
    public ZtStageDetailBoardItem[] boardList;

    static ZtStageDetailBoardItem[] cache_boardList = new ZtStageDetailBoardItem[1];

    static {
        cache_boardList[0] = new ZtStageDetailBoardItem();
    }

    public ZtStageDetailRsp() {
        tradeDate = 0;
        boardList = null;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        tradeDate = _is.readInt(tradeDate, 0, false);
        boardList = _is.readArray(cache_boardList, 1, false);
        // Stored so that a later writeTo reuses the decoded precision setting.
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(tradeDate, 0);
        if (boardList != null) {
            _os.writeArray(boardList, 1);
        }
        _os.endWrite();
    }

    public ZtStageDetailRsp(int tradeDate, ZtStageDetailBoardItem[] boardList) {
        this.tradeDate = tradeDate;
        this.boardList = boardList;
    }
}
