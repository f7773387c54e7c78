/*
 * Request record of a short, a string, a long and an int array under tags 1 to 4, read by readFrom
 * and written by writeTo in the same tag order. The int array goes through readIntArray and
 * writeIntArray rather than the struct-array calls.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetStockUpdateMsgCountReq extends JceStruct {
  /**
   * Sample int array for readIntArray; its single element is set to 0 once, when the class loads.
   */
  static int[] cache_vIncMsgType = new int[1];
  
  static {
    cache_vIncMsgType[0] = 0;
  }
  
  public short shtMarket = 0;
  
  public String sCode = "";
  
  public long lLastMsgId = 0L;
  
  public int[] vIncMsgType = null;
  
  public HGetStockUpdateMsgCountReq() {}
  
  public HGetStockUpdateMsgCountReq(short shtMarket, String sCode, long lLastMsgId, int[] vIncMsgType) {
    this.shtMarket = shtMarket;
    this.sCode = sCode;
    this.lLastMsgId = lLastMsgId;
    this.vIncMsgType = vIncMsgType;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.shtMarket = decoder.readShort(this.shtMarket, 1, false);
    this.sCode = decoder.readString(2, false);
    this.lLastMsgId = decoder.readLong(this.lLastMsgId, 3, false);
    this.vIncMsgType = decoder.readIntArray(cache_vIncMsgType, 4, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeShort(this.shtMarket, 1);
    if (this.sCode != null)
      encoder.writeString(this.sCode, 2); 
    encoder.writeLong(this.lLastMsgId, 3);
    // Both reference fields are optional on write: with sCode and vIncMsgType null, only tags 1
    // and 3 are emitted.
    if (this.vIncMsgType != null)
      encoder.writeIntArray(this.vIncMsgType, 4); 
    encoder.endWrite();
  }
}
