/*
 * Packs twenty-six int counters under tags 0 to 25 and decodes them from the same tags. Ten Z and
 * ten D percentage counters sit between iZTNum and iDTNum, followed by iPPNum, iZPNum, iZNum and
 * iDNum. Compared with FZDFenBuCurrent it adds steps 1, 3, 7 and 9 and those four totals. Its tag
 * layout also differs, with iZTNum at 0 here and at 2 there, so the two structs cannot be read as
 * one another.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FZDFenBuNewCurrent extends JceStruct {
    /**
     * The fields come in two alphabetical runs separated by a blank line. Declaration order plays
     * no part in encoding; only the tags in writeTo and readFrom do.
     */
    public int iDNum;
    public int iDPer0Num;
    public int iDPer1Num;
    public int iDPer2Num;
    public int iDPer3Num;
    public int iDPer4Num;
    public int iDPer5Num;
    public int iDPer6Num;
    public int iDPer7Num;
    public int iDPer8Num;
    public int iDPer9Num;
    public int iDTNum;

    public int iPPNum;
    public int iZNum;
    public int iZPNum;
    public int iZPer0Num;
    public int iZPer1Num;
    public int iZPer2Num;
    public int iZPer3Num;
    public int iZPer4Num;
    public int iZPer5Num;
    public int iZPer6Num;
    public int iZPer7Num;
    public int iZPer8Num;
    public int iZPer9Num;
    public int iZTNum;

    /**
     * Every counter starts at 0. readFrom passes each field's current value as the default, so a
     * fresh instance decoded from a stream that lacks a tag keeps 0 for that field.
     */
    public FZDFenBuNewCurrent() {
        this.iZTNum = 0;
        this.iZPer9Num = 0;
        this.iZPer8Num = 0;
        this.iZPer7Num = 0;
        this.iZPer6Num = 0;
        this.iZPer5Num = 0;
        this.iZPer4Num = 0;
        this.iZPer3Num = 0;
        this.iZPer2Num = 0;
        this.iZPer1Num = 0;
        this.iZPer0Num = 0;
        this.iDPer0Num = 0;
        this.iDPer1Num = 0;
        this.iDPer2Num = 0;
        this.iDPer3Num = 0;
        this.iDPer4Num = 0;
        this.iDPer5Num = 0;
        this.iDPer6Num = 0;
        this.iDPer7Num = 0;
        this.iDPer8Num = 0;
        this.iDPer9Num = 0;
        this.iDTNum = 0;
        this.iPPNum = 0;
        this.iZPNum = 0;
        this.iZNum = 0;
        this.iDNum = 0;
    }

    /**
     * The 26 arguments are in tag order, with iZTNum first at tag 0 and iDNum last at tag 25.
     * Since all are int, a swapped pair compiles without complaint and writes the wrong counter
     * under each tag.
     */
    public FZDFenBuNewCurrent(int iZTNum, int iZPer9Num, int iZPer8Num, int iZPer7Num, int iZPer6Num, int iZPer5Num, int iZPer4Num, int iZPer3Num, int iZPer2Num, int iZPer1Num, int iZPer0Num, int iDPer0Num, int iDPer1Num, int iDPer2Num, int iDPer3Num, int iDPer4Num, int iDPer5Num, int iDPer6Num, int iDPer7Num, int iDPer8Num, int iDPer9Num, int iDTNum, int iPPNum, int iZPNum, int iZNum, int iDNum) {
        this.iZTNum = iZTNum;
        this.iZPer9Num = iZPer9Num;
        this.iZPer8Num = iZPer8Num;
        this.iZPer7Num = iZPer7Num;
        this.iZPer6Num = iZPer6Num;
        this.iZPer5Num = iZPer5Num;
        this.iZPer4Num = iZPer4Num;
        this.iZPer3Num = iZPer3Num;
        this.iZPer2Num = iZPer2Num;
        this.iZPer1Num = iZPer1Num;
        this.iZPer0Num = iZPer0Num;
        this.iDPer0Num = iDPer0Num;
        this.iDPer1Num = iDPer1Num;
        this.iDPer2Num = iDPer2Num;
        this.iDPer3Num = iDPer3Num;
        this.iDPer4Num = iDPer4Num;
        this.iDPer5Num = iDPer5Num;
        this.iDPer6Num = iDPer6Num;
        this.iDPer7Num = iDPer7Num;
        this.iDPer8Num = iDPer8Num;
        this.iDPer9Num = iDPer9Num;
        this.iDTNum = iDTNum;
        this.iPPNum = iPPNum;
        this.iZPNum = iZPNum;
        this.iZNum = iZNum;
        this.iDNum = iDNum;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Tags go down through the Z steps and up through the D steps: iZPerkNum is written at tag
        // 10 − k and iDPerkNum at tag 11 + k. For example, iZPer3Num goes at 10 − 3 = 7 and
        // iDPer4Num at 11 + 4 = 15, which leaves tag 0 for iZTNum and tag 21 for iDTNum.
        _os.writeInt(this.iZTNum, 0);
        _os.writeInt(this.iZPer9Num, 1);
        _os.writeInt(this.iZPer8Num, 2);
        _os.writeInt(this.iZPer7Num, 3);
        _os.writeInt(this.iZPer6Num, 4);
        _os.writeInt(this.iZPer5Num, 5);
        _os.writeInt(this.iZPer4Num, 6);
        _os.writeInt(this.iZPer3Num, 7);
        _os.writeInt(this.iZPer2Num, 8);
        _os.writeInt(this.iZPer1Num, 9);
        _os.writeInt(this.iZPer0Num, 10);
        _os.writeInt(this.iDPer0Num, 11);
        _os.writeInt(this.iDPer1Num, 12);
        _os.writeInt(this.iDPer2Num, 13);
        _os.writeInt(this.iDPer3Num, 14);
        _os.writeInt(this.iDPer4Num, 15);
        _os.writeInt(this.iDPer5Num, 16);
        _os.writeInt(this.iDPer6Num, 17);
        _os.writeInt(this.iDPer7Num, 18);
        _os.writeInt(this.iDPer8Num, 19);
        _os.writeInt(this.iDPer9Num, 20);
        _os.writeInt(this.iDTNum, 21);
        // The four totals follow at tags 22 to 25. A new field would take tag 26 in both writeTo
        // and readFrom.
        _os.writeInt(this.iPPNum, 22);
        _os.writeInt(this.iZPNum, 23);
        _os.writeInt(this.iZNum, 24);
        _os.writeInt(this.iDNum, 25);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Reads mirror the writes tag for tag. Reading a counter under a neighbour's tag moves
        // values between fields, and since every tag holds an int, the types give no sign of it.
        this.iZTNum = _is.readInt(this.iZTNum, 0, false);
        this.iZPer9Num = _is.readInt(this.iZPer9Num, 1, false);
        this.iZPer8Num = _is.readInt(this.iZPer8Num, 2, false);
        this.iZPer7Num = _is.readInt(this.iZPer7Num, 3, false);
        this.iZPer6Num = _is.readInt(this.iZPer6Num, 4, false);
        this.iZPer5Num = _is.readInt(this.iZPer5Num, 5, false);
        this.iZPer4Num = _is.readInt(this.iZPer4Num, 6, false);
        this.iZPer3Num = _is.readInt(this.iZPer3Num, 7, false);
        this.iZPer2Num = _is.readInt(this.iZPer2Num, 8, false);
        this.iZPer1Num = _is.readInt(this.iZPer1Num, 9, false);
        this.iZPer0Num = _is.readInt(this.iZPer0Num, 10, false);
        this.iDPer0Num = _is.readInt(this.iDPer0Num, 11, false);
        this.iDPer1Num = _is.readInt(this.iDPer1Num, 12, false);
        this.iDPer2Num = _is.readInt(this.iDPer2Num, 13, false);
        this.iDPer3Num = _is.readInt(this.iDPer3Num, 14, false);
        this.iDPer4Num = _is.readInt(this.iDPer4Num, 15, false);
        this.iDPer5Num = _is.readInt(this.iDPer5Num, 16, false);
        this.iDPer6Num = _is.readInt(this.iDPer6Num, 17, false);
        this.iDPer7Num = _is.readInt(this.iDPer7Num, 18, false);
        this.iDPer8Num = _is.readInt(this.iDPer8Num, 19, false);
        this.iDPer9Num = _is.readInt(this.iDPer9Num, 20, false);
        this.iDTNum = _is.readInt(this.iDTNum, 21, false);
        this.iPPNum = _is.readInt(this.iPPNum, 22, false);
        this.iZPNum = _is.readInt(this.iZPNum, 23, false);
        this.iZNum = _is.readInt(this.iZNum, 24, false);
        this.iDNum = _is.readInt(this.iDNum, 25, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
