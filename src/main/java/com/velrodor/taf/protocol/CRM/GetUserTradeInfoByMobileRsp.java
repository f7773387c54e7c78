/*
 * Carries a boolean isOpenTrade, a clientId string and a fundIds string array on tags 0 to 2. The
 * array is read through readStringArray with a static one-element prototype. It is written with
 * writeArray and skipped when null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserTradeInfoByMobileRsp
  extends JceStruct
{
  // Prototype array the decoder uses to read the string list
  static String[] cache_fundIds = new String[1];
  public String clientId = "";
  public String[] fundIds = null;
  public boolean isOpenTrade = false;
  
  /**
   * Fills the prototype's only slot with an empty string, so cache_fundIds holds a String element
   * instead of null before any decode.
   */
  static
  {
    cache_fundIds[0] = "";
  }
  
  public GetUserTradeInfoByMobileRsp() {}
  
  public GetUserTradeInfoByMobileRsp(boolean isOpenTrade, String clientId, String[] fundIds)
  {
    this.isOpenTrade = isOpenTrade;
    this.clientId = clientId;
    this.fundIds = fundIds;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.isOpenTrade = decoder.readBoolean(this.isOpenTrade, 0, false);
    this.clientId = decoder.readString(1, false);
    this.fundIds = decoder.readStringArray(cache_fundIds, 2, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    // isOpenTrade is a primitive and is written on every call. Tags 1 and 2 appear only when their
    // values are not null.
    encoder.writeBoolean(this.isOpenTrade, 0);
    String str = this.clientId;
    if (str != null) {
      encoder.writeString(str, 1);
    }
    String[] fundIds = this.fundIds;
    if (fundIds != null) {
      encoder.writeArray(fundIds, 2);
    }
    encoder.endWrite();
  }
}
