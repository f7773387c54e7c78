/*
 * Records the open-board limit-up details for one stock: two int times, a low ratio, and three
 * volume-and-ratio pairs for the first, last and highest seal. The nine fields map to tags 0 to 8
 * in declaration order, mixing int, double and long types. readFrom, writeTo and the full
 * constructor all follow that same order.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 开板涨停信息
 */
public final class FOpenBoardDetail extends JceStruct {
    public int iZDTTime = 0;
    public int iZDTOpenTime = 0;
    public double dLowRatio = 0;
    /**
     * 首次封板的量
     */
    public long lFirstZDTVol = 0;
    public double dFirstZDTRatio = 0;
    public long lLastZDTVol = 0;
    public double dLastZDTRatio = 0;
    public long lHighZDTVol = 0;
    public double dHighZDTRatio = 0;

    public FOpenBoardDetail() {}

    /**
     * Arguments follow tag order 0 to 8, so a pair such as lFirstZDTVol and dFirstZDTRatio sits at
     * argument positions 4 and 5.
     */
    public FOpenBoardDetail(int iZDTTime, int iZDTOpenTime, double dLowRatio, long lFirstZDTVol, double dFirstZDTRatio, long lLastZDTVol, double dLastZDTRatio, long lHighZDTVol, double dHighZDTRatio) {
        this.iZDTTime = iZDTTime;
        this.iZDTOpenTime = iZDTOpenTime;
        this.dLowRatio = dLowRatio;
        this.lFirstZDTVol = lFirstZDTVol;
        this.dFirstZDTRatio = dFirstZDTRatio;
        this.lLastZDTVol = lLastZDTVol;
        this.dLastZDTRatio = dLastZDTRatio;
        this.lHighZDTVol = lHighZDTVol;
        this.dHighZDTRatio = dHighZDTRatio;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // do nothing
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        iZDTTime = _is.readInt(iZDTTime, 0, false);
        iZDTOpenTime = _is.readInt(iZDTOpenTime, 1, false);
        // Each tag must be read with the same type that writeTo used: for example, tag 2 as a
        // double and tag 3 as a long.
        dLowRatio = _is.readDouble(dLowRatio, 2, false);
        lFirstZDTVol = _is.readLong(lFirstZDTVol, 3, false);
        dFirstZDTRatio = _is.readDouble(dFirstZDTRatio, 4, false);
        lLastZDTVol = _is.readLong(lLastZDTVol, 5, false);
        dLastZDTRatio = _is.readDouble(dLastZDTRatio, 6, false);
        lHighZDTVol = _is.readLong(lHighZDTVol, 7, false);
        dHighZDTRatio = _is.readDouble(dHighZDTRatio, 8, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // All nine fields are primitives, so no null checks are needed, and each of the nine tags
        // is passed to the encoder on every write.
        _os.writeInt(iZDTTime, 0);
        _os.writeInt(iZDTOpenTime, 1);
        _os.writeDouble(dLowRatio, 2);
        _os.writeLong(lFirstZDTVol, 3);
        _os.writeDouble(dFirstZDTRatio, 4);
        _os.writeLong(lLastZDTVol, 5);
        _os.writeDouble(dLastZDTRatio, 6);
        _os.writeLong(lHighZDTVol, 7);
        _os.writeDouble(dHighZDTRatio, 8);
        _os.endWrite();
    }
}
