/*
 * Holds a long, one StockInfo and an array of MsgInfo as a tagged record, used as the element type
 * of GetUsrGroupMsgRsp's array. readFrom decodes tags 1 to 3 between beginRead and endRead.
 * writeTo sets the double-precision flag, encodes the same tags and closes with endWrite.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GroupStockInfo extends JceStruct {
  /**
   * Shared sample instances given to readStruct and readArray so the decoder has a value of each
   * target type.
   */
  static StockInfo cache_stGPInfo = new StockInfo();
  
  static MsgInfo[] cache_vMsgs = new MsgInfo[1];
  
  static {
    cache_vMsgs[0] = new MsgInfo();
  }
  
  public long lDate = 0L;
  
  public StockInfo stGPInfo = null;
  
  public MsgInfo[] vMsgs = null;
  
  public GroupStockInfo() {}
  
  public GroupStockInfo(long lDate, StockInfo stGPInfo, MsgInfo[] vMsgs) {
    this.lDate = lDate;
    this.stGPInfo = stGPInfo;
    this.vMsgs = vMsgs;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.lDate = decoder.readLong(this.lDate, 1, false);
    this.stGPInfo = decoder.readStruct(cache_stGPInfo, 2, false);
    this.vMsgs = decoder.readArray(cache_vMsgs, 3, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeLong(this.lDate, 1);
    if (this.stGPInfo != null)
      encoder.writeStruct(this.stGPInfo, 2); 
    if (this.vMsgs != null)
      encoder.writeArray(this.vMsgs, 3); 
    encoder.endWrite();
  }
}
