/*
 * Holds four integer counters at tags 0 to 3 and serializes them with the JCE encoder and decoder.
 * With no arrays, strings or nested structs it needs no static cache objects, and writeTo emits
 * all four tags unconditionally, writing 0 for any counter never set.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FZTDTCurrent extends JceStruct {
    public int iZTNum = 0;
    public int iNoOneBNum = 0;
    public int iDTNum = 0;
    public int iOneBoardNum = 0;
    public FZTDTCurrent() {
    }

    public FZTDTCurrent(int iZTNum, int iNoOneBNum, int iDTNum, int iOneBoardNum) {
        this.iZTNum = iZTNum;
        this.iNoOneBNum = iNoOneBNum;
        this.iDTNum = iDTNum;
        this.iOneBoardNum = iOneBoardNum;
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Each read passes the current field value as its default, and the read order 0, 1, 2, 3
        // matches the write order in writeTo.
        this.iZTNum = decoder.readInt(this.iZTNum, 0, false);
        this.iNoOneBNum = decoder.readInt(this.iNoOneBNum, 1, false);
        this.iDTNum = decoder.readInt(this.iDTNum, 2, false);
        this.iOneBoardNum = decoder.readInt(this.iOneBoardNum, 3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iZTNum, 0);
        encoder.writeInt(this.iNoOneBNum, 1);
        encoder.writeInt(this.iDTNum, 2);
        encoder.writeInt(this.iOneBoardNum, 3);
        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
