/*
 * Response holding a single long under tag 1. readFrom decodes it between beginRead and endRead
 * and keeps the returned precision flag. writeTo restores that flag on the encoder, writes the
 * long and calls endWrite.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetStockUpdateMsgCountRsp extends JceStruct {
  public long lCount = 0L;
  
  public HGetStockUpdateMsgCountRsp() {}
  
  public HGetStockUpdateMsgCountRsp(long lCount) {
    this.lCount = lCount;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.lCount = decoder.readLong(this.lCount, 1, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeLong(this.lCount, 1);
    encoder.endWrite();
  }
}
