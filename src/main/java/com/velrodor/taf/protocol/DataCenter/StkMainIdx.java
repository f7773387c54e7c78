/*
 * Holds eight numeric values, six floats and two longs, on tags 0 through 7. No field is an
 * object, so readFrom and writeTo need no null checks. Each call reads or writes every field in
 * tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkMainIdx extends JceStruct {
  public float fRoed;

  public float fBeps;

  public float fBps;

  public float fstkPerTtm;

  public float fPriceBookvRatio;

  public long lTotShare;

  public long lFloatShare;

  public float fStkCirValue;

  /**
   * All fields start at zero, and writeTo writes every field, so a new instance still writes all
   * eight tags with zero values.
   */
  public StkMainIdx() {
    fRoed = 0.000000F;

    fBeps = 0.000000F;

    fBps = 0.000000F;

    fstkPerTtm = 0.000000F;

    fPriceBookvRatio = 0.000000F;

    lTotShare = 0;

    lFloatShare = 0;

    fStkCirValue = 0.000000F;
  }

  public StkMainIdx(float fRoed, float fBeps, float fBps, float fstkPerTtm, float fPriceBookvRatio, long lTotShare, long lFloatShare, float fStkCirValue) {
    this.fRoed = fRoed;

    this.fBeps = fBeps;

    this.fBps = fBps;

    this.fstkPerTtm = fstkPerTtm;

    this.fPriceBookvRatio = fPriceBookvRatio;

    this.lTotShare = lTotShare;

    this.lFloatShare = lFloatShare;

    this.fStkCirValue = fStkCirValue;
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }

  @Override
  public void readFrom(JceDecoder _is) {
    _is.beginRead();
    fRoed = _is.readFloat(fRoed, 0, false);
    fBeps = _is.readFloat(fBeps, 1, false);
    fBps = _is.readFloat(fBps, 2, false);
    fstkPerTtm = _is.readFloat(fstkPerTtm, 3, false);
    fPriceBookvRatio = _is.readFloat(fPriceBookvRatio, 4, false);
    lTotShare = _is.readLong(lTotShare, 5, false);
    lFloatShare = _is.readLong(lFloatShare, 6, false);
    fStkCirValue = _is.readFloat(fStkCirValue, 7, false);
    // The returned flag is kept so that writeTo passes it back through setDoublePrecision before
    // writing the floats.
    _jce_double_precision_ = _is.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    // Set before any field is written, and six of the eight values written after it are floats.
    _os.setDoublePrecision(_jce_double_precision_);
    _os.writeFloat(fRoed, 0);
    _os.writeFloat(fBeps, 1);
    _os.writeFloat(fBps, 2);
    _os.writeFloat(fstkPerTtm, 3);
    _os.writeFloat(fPriceBookvRatio, 4);
    _os.writeLong(lTotShare, 5);
    _os.writeLong(lFloatShare, 6);
    _os.writeFloat(fStkCirValue, 7);
    _os.endWrite();
  }

}
