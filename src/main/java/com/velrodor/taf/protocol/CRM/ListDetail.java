/*
 * Holds the sHTid and sCreateTime strings plus an array of Name structs on tags 0 to 2. Unlike the
 * other structs shown, readFrom passes true as the last decoder argument for each field. writeTo
 * writes all three fields without null checks.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ListDetail
  extends JceStruct
{
  // Prototype array the decoder uses to read the struct list
  static Name[] cache_stNames = new Name[1];
  public String sCreateTime = "";
  public String sHTid = "";
  public Name[] stNames = null;
  
  /**
   * Puts one Name instance into the prototype array, so readArray receives a non-null element of
   * the Name type.
   */
  static
  {
    Name name = new Name();
    cache_stNames[0] = name;
  }
  
  public ListDetail() {}
  
  public ListDetail(String sHTid, String sCreateTime, Name[] stNames)
  {
    this.sHTid = sHTid;
    this.sCreateTime = sCreateTime;
    this.stNames = stNames;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.sHTid = decoder.readString(0, true);
    this.sCreateTime = decoder.readString(1, true);
    this.stNames = decoder.readArray(cache_stNames, 2, true);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeString(this.sHTid, 0);
    encoder.writeString(this.sCreateTime, 1);
    encoder.writeArray(this.stNames, 2);
    encoder.endWrite();
  }
}
