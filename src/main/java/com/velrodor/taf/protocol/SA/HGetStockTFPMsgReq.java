/*
 * Request record of a short, a string and a long, decoded from tags 1 to 3 by readFrom and encoded
 * under the same tags by writeTo. Unlike the numeric reads, readString is not given a current
 * value.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetStockTFPMsgReq extends JceStruct {
  public short shtMarket = 0;
  
  public String sCode = "";
  
  public long lLastMsgId = 0L;
  
  public HGetStockTFPMsgReq() {}
  
  public HGetStockTFPMsgReq(short shtMarket, String sCode, long lLastMsgId) {
    this.shtMarket = shtMarket;
    this.sCode = sCode;
    this.lLastMsgId = lLastMsgId;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.shtMarket = decoder.readShort(this.shtMarket, 1, false);
    this.sCode = decoder.readString(2, false);
    this.lLastMsgId = decoder.readLong(this.lLastMsgId, 3, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeShort(this.shtMarket, 1);
    // Only sCode can be skipped: a null string writes no tag 2, while the short and the long are
    // written every time.
    if (this.sCode != null)
      encoder.writeString(this.sCode, 2); 
    encoder.writeLong(this.lLastMsgId, 3);
    encoder.endWrite();
  }
}
