/*
 * Carries a response of an int code, an array of GroupStockInfo entries and a long count as a
 * tagged record. readFrom fills the fields from a JceDecoder by tags 1 to 3, and writeTo emits
 * them under the same tags, so the two methods must keep the same tag for each field.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUsrGroupMsgRsp extends JceStruct {
  /**
   * One-element sample handed to readArray as the element template, shared statically by every
   * decode of this class.
   */
  static GroupStockInfo[] cache_vMsgs = new GroupStockInfo[1];
  
  static {
    cache_vMsgs[0] = new GroupStockInfo();
  }
  
  public int iCode = -1;
  
  public GroupStockInfo[] vMsgs = null;
  
  public long iLeftSize = 0L;
  
  public GetUsrGroupMsgRsp() {}
  
  public GetUsrGroupMsgRsp(int iCode, GroupStockInfo[] vMsgs, long iLeftSize) {
    this.iCode = iCode;
    this.vMsgs = vMsgs;
    this.iLeftSize = iLeftSize;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.iCode = decoder.readInt(this.iCode, 1, false);
    this.vMsgs = decoder.readArray(cache_vMsgs, 2, false);
    this.iLeftSize = decoder.readLong(this.iLeftSize, 3, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeInt(this.iCode, 1);
    // A null vMsgs is skipped, so iCode 0 with vMsgs null encodes tags 1 and 3 only.
    if (this.vMsgs != null)
      encoder.writeArray(this.vMsgs, 2); 
    encoder.writeLong(this.iLeftSize, 3);
    encoder.endWrite();
  }
}
