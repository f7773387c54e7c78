/*
 * Sends an id and a token string on tags 0 and 1 through the Jce encoder, and decodes them back in
 * the same tag order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSBlackListCheckReq
  extends JceStruct
{
  public String id = "";
  public String token = "";
  
  public HSBlackListCheckReq() {}
  
  public HSBlackListCheckReq(String id, String token)
  {
    this.id = id;
    this.token = token;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.id = decoder.readString(0, false);
    this.token = decoder.readString(1, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    // Each string is null-checked before writing. A request constructed with a null token, for
    // example, encodes only tag 0, and one with both null encodes no fields.
    String str = this.id;
    if (str != null) {
      encoder.writeString(str, 0);
    }
    str = this.token;
    if (str != null) {
      encoder.writeString(str, 1);
    }
    encoder.endWrite();
  }
}
