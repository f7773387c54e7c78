/*
 * Encodes and decodes three strings under JCE tags 0, 1 and 2. readFrom reads each tag as optional
 * between beginRead and endRead and keeps the precision result that endRead returns. writeTo
 * reapplies that precision, writes only the non-null strings and ends with endWrite.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Event
  extends JceStruct
{
  public String sStkStartDate = "";
  public String sClsName = "";
  public String sTemSuspInfo = "";
  
  public Event() {}
  
  /**
   * Fields are assigned as passed; a null argument makes writeTo omit that tag.
   */
  public Event(String sStkStartDate, String sClsName, String sTemSuspInfo)
  {
    this.sStkStartDate = sStkStartDate;
    this.sClsName = sClsName;
    this.sTemSuspInfo = sTemSuspInfo;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.sStkStartDate = decoder.readString(0, false);
    this.sClsName = decoder.readString(1, false);
    this.sTemSuspInfo = decoder.readString(2, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    if (this.sStkStartDate != null) {
      encoder.writeString(this.sStkStartDate, 0);
    }
    if (this.sClsName != null) {
      encoder.writeString(this.sClsName, 1);
    }
    if (this.sTemSuspInfo != null) {
      encoder.writeString(this.sTemSuspInfo, 2);
    }
    encoder.endWrite();
  }
}
