/*
 * Wraps a date and an array of FTwiceZTStkIf entries as tags 0 and 1. readArray is given a static
 * one-element template array filled in the static block. On write a null array, which is the
 * default, is left out, so only the date is written.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FTwiceZTStk extends JceStruct {
  /**
   * Shared by every instance. Its single element is created once, when the class initializes.
   */
  static FTwiceZTStkIf[] cache_vecStk = new FTwiceZTStkIf[1];
  
  static {
    FTwiceZTStkIf stkTemplate = new FTwiceZTStkIf();
    cache_vecStk[0] = stkTemplate;
  }
  
  public int nDate;
  
  public FTwiceZTStk() {
    this.nDate = 0;
    this.vecStk = null;
  }
  
  /**
   * The array reference is stored, not copied, so later changes to the caller's array show up in
   * what writeTo sends.
   */
  public FTwiceZTStk(int nDate, FTwiceZTStkIf[] vecStk) {
    this.nDate = nDate;
    this.vecStk = vecStk;
  }
  
  public FTwiceZTStkIf[] vecStk;
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.nDate = decoder.readInt(this.nDate, 0, false);
    this.vecStk = decoder.readArray(cache_vecStk, 1, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeInt(this.nDate, 0);
    if (this.vecStk != null)
      encoder.writeArray(this.vecStk, 1); 
    encoder.endWrite();
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
}
