/*
 * Packs fourteen int counters, seven with a Z prefix and seven with a D prefix, under tags 0 to
 * 13, and reads them back from the same tags. Each field's tag follows the constructor's parameter
 * order, not the alphabetical order of the declarations. A new field therefore needs the next free
 * tag, 14, added to writeTo and readFrom together.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FZDFenBuCurrent extends JceStruct {
    /**
     * Declarations are sorted by name only; the tag each field uses is fixed in writeTo and
     * readFrom.
     */
    public int iDPer0Num;
    public int iDPer2Num;
    public int iDPer4Num;
    public int iDPer5Num;
    public int iDPer6Num;
    public int iDPer8Num;
    public int iDTNum;
    public int iZPer0Num;
    public int iZPer2Num;
    public int iZPer4Num;
    public int iZPer5Num;
    public int iZPer6Num;
    public int iZPer8Num;
    public int iZTNum;

    public FZDFenBuCurrent() {
        this.iZPer5Num = 0;
        this.iDPer5Num = 0;
        this.iZTNum = 0;
        this.iZPer8Num = 0;
        this.iZPer6Num = 0;
        this.iZPer4Num = 0;
        this.iZPer2Num = 0;
        this.iZPer0Num = 0;
        this.iDPer0Num = 0;
        this.iDPer2Num = 0;
        this.iDPer4Num = 0;
        this.iDPer6Num = 0;
        this.iDPer8Num = 0;
        this.iDTNum = 0;
    }

    /**
     * Parameters are taken in tag order: the first argument is written at tag 0 and the last,
     * iDTNum, at tag 13. Since every parameter is an int, swapping two arguments still compiles.
     */
    public FZDFenBuCurrent(int iZPer5Num, int iDPer5Num, int iZTNum, int iZPer8Num, int iZPer6Num, int iZPer4Num, int iZPer2Num, int iZPer0Num, int iDPer0Num, int iDPer2Num, int iDPer4Num, int iDPer6Num, int iDPer8Num, int iDTNum) {
        this.iZPer5Num = iZPer5Num;
        this.iDPer5Num = iDPer5Num;
        this.iZTNum = iZTNum;
        this.iZPer8Num = iZPer8Num;
        this.iZPer6Num = iZPer6Num;
        this.iZPer4Num = iZPer4Num;
        this.iZPer2Num = iZPer2Num;
        this.iZPer0Num = iZPer0Num;
        this.iDPer0Num = iDPer0Num;
        this.iDPer2Num = iDPer2Num;
        this.iDPer4Num = iDPer4Num;
        this.iDPer6Num = iDPer6Num;
        this.iDPer8Num = iDPer8Num;
        this.iDTNum = iDTNum;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // The Per5 fields sit out of line at tags 0 and 1. For the other even steps, the Z
        // counters run downward at tag 7 minus k/2 (iZPer8Num at 7 − 4 = 3) and the D counters run
        // upward at tag 8 plus k/2 (iDPer6Num at 8 + 3 = 11). iZTNum takes tag 2 and iDTNum takes
        // tag 13.
        _os.writeInt(this.iZPer5Num, 0);
        _os.writeInt(this.iDPer5Num, 1);
        _os.writeInt(this.iZTNum, 2);
        _os.writeInt(this.iZPer8Num, 3);
        _os.writeInt(this.iZPer6Num, 4);
        _os.writeInt(this.iZPer4Num, 5);
        _os.writeInt(this.iZPer2Num, 6);
        _os.writeInt(this.iZPer0Num, 7);
        _os.writeInt(this.iDPer0Num, 8);
        _os.writeInt(this.iDPer2Num, 9);
        _os.writeInt(this.iDPer4Num, 10);
        _os.writeInt(this.iDPer6Num, 11);
        _os.writeInt(this.iDPer8Num, 12);
        _os.writeInt(this.iDTNum, 13);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Each read must use the same tag as its matching write above. Reading iZTNum from any tag
        // but 2 would fill it with another counter's value.
        this.iZPer5Num = _is.readInt(this.iZPer5Num, 0, false);
        this.iDPer5Num = _is.readInt(this.iDPer5Num, 1, false);
        this.iZTNum = _is.readInt(this.iZTNum, 2, false);
        this.iZPer8Num = _is.readInt(this.iZPer8Num, 3, false);
        this.iZPer6Num = _is.readInt(this.iZPer6Num, 4, false);
        this.iZPer4Num = _is.readInt(this.iZPer4Num, 5, false);
        this.iZPer2Num = _is.readInt(this.iZPer2Num, 6, false);
        this.iZPer0Num = _is.readInt(this.iZPer0Num, 7, false);
        this.iDPer0Num = _is.readInt(this.iDPer0Num, 8, false);
        this.iDPer2Num = _is.readInt(this.iDPer2Num, 9, false);
        this.iDPer4Num = _is.readInt(this.iDPer4Num, 10, false);
        this.iDPer6Num = _is.readInt(this.iDPer6Num, 11, false);
        this.iDPer8Num = _is.readInt(this.iDPer8Num, 12, false);
        this.iDTNum = _is.readInt(this.iDTNum, 13, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
