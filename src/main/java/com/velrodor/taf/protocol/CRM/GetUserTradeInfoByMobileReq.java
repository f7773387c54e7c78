/*
 * Wraps a single mobile string on tag 0 for the Jce encoder and decoder.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserTradeInfoByMobileReq
  extends JceStruct
{
  public String mobile = "";
  
  public GetUserTradeInfoByMobileReq() {}
  
  public GetUserTradeInfoByMobileReq(String mobile)
  {
    this.mobile = mobile;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.mobile = decoder.readString(0, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    // When mobile is null, only endWrite runs and the encoded struct carries no fields. The
    // constructor argument can set mobile to null.
    String str = this.mobile;
    if (str != null) {
      encoder.writeString(str, 0);
    }
    encoder.endWrite();
  }
}
