/*
 * Small wire struct holding an int type and two strings. IndexDrawlineItem uses it for its
 * condition, start, end and value fields and as the values of its map. readFrom reads tags 1 to 3
 * and writeTo writes them back, always emitting type but leaving out either string when it is
 * null.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class IndexField
  extends JceStruct
{
  public int type;
  public String data;
  public String title;
  
  public IndexField()
  {
    this.type = 0;
    

    this.data = "";
    

    this.title = "";
  }
  
  public IndexField(int type, String data, String title)
  {
    this.type = type;
    this.data = data;
    this.title = title;
  }
  
  @Override
  public void display(StringBuilder builder, int i) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.type = decoder.readInt(this.type, 1, false);
    this.data = decoder.readString(2, false);
    this.title = decoder.readString(3, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeInt(this.type, 1);
    String str = this.data;
    if (str != null) {
      encoder.writeString(str, 2);
    }
    str = this.title;
    if (str != null) {
      encoder.writeString(str, 3);
    }
    encoder.endWrite();
  }
}
