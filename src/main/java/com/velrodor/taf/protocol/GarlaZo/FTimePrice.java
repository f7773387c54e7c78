/*
 * Pairs an int time with a double price under tags 0 and 1. Both are primitives, so writeTo always
 * writes both tags, and readFrom fills them in the same order.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FTimePrice extends JceStruct {
  public int iTime;
  
  public FTimePrice() {
    this.iTime = 0;
    this.dPrice = 0.0D;
  }
  
  public FTimePrice(int iTime, double dPrice) {
    this.iTime = iTime;
    this.dPrice = dPrice;
  }
  
  public double dPrice;
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.iTime = decoder.readInt(this.iTime, 0, false);
    this.dPrice = decoder.readDouble(this.dPrice, 1, false);
    // Kept so that writeTo passes it to setDoublePrecision before dPrice is written at tag 1.
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeInt(this.iTime, 0);
    encoder.writeDouble(this.dPrice, 1);
    encoder.endWrite();
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
}
