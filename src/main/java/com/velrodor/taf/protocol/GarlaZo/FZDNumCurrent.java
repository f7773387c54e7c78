/*
 * Round-trips six int counters: the constructor, readFrom and writeTo all take the fields in the
 * same order, and every counter is written even when zero. display adds no text.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

/**
 * Limit-up, limit-down and consecutive-board counts of today and the previous trading day (market
 * trend type 15), tags 0 to 5 in field order.
 */
public final class FZDNumCurrent extends JceStruct {
    /**
     * Each pair holds a current value and its Last counterpart, and nothing here computes one from
     * the other.
     */
    public int iZTNum = 0;
    public int iLastZTNum = 0;
    public int iDTNum = 0;
    public int iLastDTNum = 0;
    public int iConBoardNum = 0;
    public int iLastConBoardNum = 0;

    public FZDNumCurrent() {
    }

    public FZDNumCurrent(int iZTNum, int iLastZTNum, int iDTNum, int iLastDTNum, int iConBoardNum, int iLastConBoardNum) {
        this.iZTNum = iZTNum;
        this.iLastZTNum = iLastZTNum;
        this.iDTNum = iDTNum;
        this.iLastDTNum = iLastDTNum;
        this.iConBoardNum = iConBoardNum;
        this.iLastConBoardNum = iLastConBoardNum;
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Each read falls back to the field's current value, so if a sender leaves out tag 3,
        // iLastDTNum stays as it was, which is 0 on a new instance.
        this.iZTNum = decoder.readInt(this.iZTNum, 0, false);
        this.iLastZTNum = decoder.readInt(this.iLastZTNum, 1, false);
        this.iDTNum = decoder.readInt(this.iDTNum, 2, false);
        this.iLastDTNum = decoder.readInt(this.iLastDTNum, 3, false);
        this.iConBoardNum = decoder.readInt(this.iConBoardNum, 4, false);
        this.iLastConBoardNum = decoder.readInt(this.iLastConBoardNum, 5, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // This is set before any writeInt so that the encoder starts with the precision stored at
        // the last readFrom.
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iZTNum, 0);
        encoder.writeInt(this.iLastZTNum, 1);
        encoder.writeInt(this.iDTNum, 2);
        encoder.writeInt(this.iLastDTNum, 3);
        encoder.writeInt(this.iConBoardNum, 4);
        encoder.writeInt(this.iLastConBoardNum, 5);
        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
