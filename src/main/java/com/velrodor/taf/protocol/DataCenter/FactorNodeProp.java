/*
 * Encodes and decodes one int and four strings under JCE tags 1, 2, 3, 5 and 7, leaving tags 0, 4
 * and 6 unused. readFrom and writeTo must keep these exact numbers, because the tag, not the
 * position, identifies each field on the wire.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorNodeProp
  extends JceStruct
{
  static int cache_type;
  public int type = 0;
  public String dispName = "";
  public String cond = "";
  public String code = "";
  public String desc = "";
  
  public FactorNodeProp() {}
  
  public FactorNodeProp(int type, String dispName, String cond, String code, String desc)
  {
    this.type = type;
    this.dispName = dispName;
    this.cond = cond;
    this.code = code;
    this.desc = desc;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    // The read at tag 1 passes the current value of type, which is 0 on a new instance.
    this.type = decoder.readInt(this.type, 1, false);
    this.dispName = decoder.readString(2, false);
    this.cond = decoder.readString(3, false);
    this.code = decoder.readString(5, false);
    this.desc = decoder.readString(7, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    // type is always written at tag 1; the four strings follow only when they are non-null.
    encoder.writeInt(this.type, 1);
    if (this.dispName != null) {
      encoder.writeString(this.dispName, 2);
    }
    if (this.cond != null) {
      encoder.writeString(this.cond, 3);
    }
    if (this.code != null) {
      encoder.writeString(this.code, 5);
    }
    if (this.desc != null) {
      encoder.writeString(this.desc, 7);
    }
    encoder.endWrite();
  }
}
