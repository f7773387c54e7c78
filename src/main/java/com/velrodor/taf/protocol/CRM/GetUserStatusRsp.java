/*
 * Decodes and encodes an int userStatus, two longs (stopTime and deleteTime) and a CommonResult on
 * tags 0, 6, 7 and 8. Neither readFrom nor writeTo uses tags 1 to 5. The tag numbers must
 * therefore be kept exactly as they are rather than packed together.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserStatusRsp
  extends JceStruct
{
  // Prototype instance the decoder uses to read the nested struct
  static CommonResult cache_result = new CommonResult();
  /**
   * The initial values are not zero: both longs start at -1 and userStatus starts at 1. A
   * default-constructed instance encodes these values and hands them to the decoder before
   * reading.
   */
  public long deleteTime = -1L;
  public CommonResult result = null;
  public long stopTime = -1L;
  public int userStatus = 1;
  
  public GetUserStatusRsp() {}
  
  public GetUserStatusRsp(int userStatus, long stopTime, long deleteTime, CommonResult result)
  {
    this.userStatus = userStatus;
    this.stopTime = stopTime;
    this.deleteTime = deleteTime;
    this.result = result;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.userStatus = decoder.readInt(this.userStatus, 0, false);
    this.stopTime = decoder.readLong(this.stopTime, 6, false);
    this.deleteTime = decoder.readLong(this.deleteTime, 7, false);
    this.result = decoder.readStruct(cache_result, 8, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeInt(this.userStatus, 0);
    encoder.writeLong(this.stopTime, 6);
    encoder.writeLong(this.deleteTime, 7);
    CommonResult result = this.result;
    if (result != null) {
      encoder.writeStruct(result, 8);
    }
    encoder.endWrite();
  }
}
