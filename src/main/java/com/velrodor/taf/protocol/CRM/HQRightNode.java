/*
 * Moves the mid, beg_date and end_date strings and an int ut through the Jce encoder and decoder
 * on tags 1 to 4. Tag 0 is not used by either method.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HQRightNode
  extends JceStruct
{
  public String beg_date = "";
  public String end_date = "";
  public String mid = "";
  /**
   * ut starts at 1, so an instance built with the no-argument constructor encodes 1 on tag 4.
   */
  public int ut = 1;
  
  public HQRightNode() {}
  
  public HQRightNode(String mid, String beg_date, String end_date, int ut)
  {
    this.mid = mid;
    this.beg_date = beg_date;
    this.end_date = end_date;
    this.ut = ut;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.mid = decoder.readString(1, false);
    this.beg_date = decoder.readString(2, false);
    this.end_date = decoder.readString(3, false);
    this.ut = decoder.readInt(this.ut, 4, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    String str = this.mid;
    if (str != null) {
      encoder.writeString(str, 1);
    }
    str = this.beg_date;
    if (str != null) {
      encoder.writeString(str, 2);
    }
    str = this.end_date;
    if (str != null) {
      encoder.writeString(str, 3);
    }
    // ut is a primitive and is written on each call. The three strings before it are skipped when
    // null.
    encoder.writeInt(this.ut, 4);
    encoder.endWrite();
  }
}
