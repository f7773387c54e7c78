/*
 * Response wrapping one MsgInfo array under tag 1. readFrom replaces vMsgs with what the decoder
 * returns for that tag, using cache_vMsgs as the element sample, and writeTo emits the array only
 * when it is non-null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetStockTFPMsgRsp extends JceStruct {
  static MsgInfo[] cache_vMsgs = new MsgInfo[1];
  
  static {
    cache_vMsgs[0] = new MsgInfo();
  }
  
  public MsgInfo[] vMsgs = null;
  
  public HGetStockTFPMsgRsp() {}
  
  public HGetStockTFPMsgRsp(MsgInfo[] vMsgs) {
    this.vMsgs = vMsgs;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.vMsgs = decoder.readArray(cache_vMsgs, 1, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    // With vMsgs null, the record encodes no fields before endWrite.
    if (this.vMsgs != null)
      encoder.writeArray(this.vMsgs, 1); 
    encoder.endWrite();
  }
}
