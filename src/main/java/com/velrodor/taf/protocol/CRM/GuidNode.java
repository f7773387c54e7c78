/*
 * Pairs two strings, guid on tag 0 and sn on tag 1, and copies them between the object and a Jce
 * stream. Each string is written only when it is not null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GuidNode
  extends JceStruct
{
  public String guid = "";
  public String sn = "";
  
  public GuidNode() {}
  
  public GuidNode(String guid, String sn)
  {
    this.guid = guid;
    this.sn = sn;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    // Fields are read in tag order 0 then 1, matching the write order in writeTo.
    decoder.beginRead();
    this.guid = decoder.readString(0, false);
    this.sn = decoder.readString(1, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    String str = this.guid;
    if (str != null) {
      encoder.writeString(str, 0);
    }
    str = this.sn;
    if (str != null) {
      encoder.writeString(str, 1);
    }
    encoder.endWrite();
  }
}
