/*
 * Combines a CommonResult on tag 0 with a boolean isInBlackList on tag 1. The static cache_result
 * prototype is passed to readStruct when decoding the struct.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSBlackListCheckRsp
  extends JceStruct
{
  // Prototype instance the decoder uses to read the nested struct
  static CommonResult cache_result = new CommonResult();
  public boolean isInBlackList = false;
  public CommonResult result = null;
  
  public HSBlackListCheckRsp() {}
  
  public HSBlackListCheckRsp(CommonResult result, boolean isInBlackList)
  {
    this.result = result;
    this.isInBlackList = isInBlackList;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.result = decoder.readStruct(cache_result, 0, false);
    // Passes the current flag value to readBoolean with tag 1. On a fresh instance that value is
    // false.
    this.isInBlackList = decoder.readBoolean(this.isInBlackList, 1, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    CommonResult result = this.result;
    if (result != null) {
      encoder.writeStruct(result, 0);
    }
    // The flag is written whether or not result was, so tag 1 is present in every encoded
    // response.
    encoder.writeBoolean(this.isInBlackList, 1);
    encoder.endWrite();
  }
}
