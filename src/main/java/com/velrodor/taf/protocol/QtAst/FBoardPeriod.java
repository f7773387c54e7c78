/*
 * Holds three int values for a run of consecutive limit-up boards and moves them through the JCE
 * encoder and decoder under tags 0, 1 and 2. Every field is a primitive int, so writeTo always
 * emits all three tags, and readFrom restores them in the same order.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 连板区间数据
 */
public final class FBoardPeriod extends JceStruct {
    public int iStrongWeakNum = 0;
    public int iZDTNum = 0;
    public int iOneNum = 0;

    public FBoardPeriod() {}

    public FBoardPeriod(int iStrongWeakNum, int iZDTNum, int iOneNum) {
        this.iStrongWeakNum = iStrongWeakNum;
        this.iZDTNum = iZDTNum;
        this.iOneNum = iOneNum;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // do nothing
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        iStrongWeakNum = _is.readInt(iStrongWeakNum, 0, false);
        iZDTNum = _is.readInt(iZDTNum, 1, false);
        iOneNum = _is.readInt(iOneNum, 2, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Passes on the precision flag that the last readFrom stored, so an object that is decoded
        // and then re-encoded keeps it.
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(iStrongWeakNum, 0);
        _os.writeInt(iZDTNum, 1);
        _os.writeInt(iOneNum, 2);
        _os.endWrite();
    }
}
