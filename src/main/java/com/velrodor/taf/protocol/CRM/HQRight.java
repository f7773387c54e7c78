/*
 * Holds four strings (uid, cid, u, r), two longs (t, hqrtime) and an int rd on tags 0 to 6,
 * encoded and decoded in that tag order. The numeric fields are written on every call; the strings
 * are written only when not null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HQRight
  extends JceStruct
{
  public String cid = "";
  public long hqrtime = 0L;
  public String r = "";
  public int rd = 0;
  public long t = 0L;
  public String u = "";
  public String uid = "";
  
  public HQRight() {}
  
  public HQRight(String uid, String cid, long t, long hqrtime, int rd, String u, String r)
  {
    this.uid = uid;
    this.cid = cid;
    this.t = t;
    this.hqrtime = hqrtime;
    this.rd = rd;
    this.u = u;
    this.r = r;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.uid = decoder.readString(0, false);
    this.cid = decoder.readString(1, false);
    // The numeric reads pass the field's current value along with the tag. A fresh instance passes
    // 0 for t, hqrtime and rd.
    this.t = decoder.readLong(this.t, 2, false);
    this.hqrtime = decoder.readLong(this.hqrtime, 3, false);
    this.rd = decoder.readInt(this.rd, 4, false);
    this.u = decoder.readString(5, false);
    this.r = decoder.readString(6, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    String str = this.uid;
    if (str != null) {
      encoder.writeString(str, 0);
    }
    str = this.cid;
    if (str != null) {
      encoder.writeString(str, 1);
    }
    // Tags 2 to 4 are written between the string tags, so the stream keeps ascending order 0
    // through 6 even when some strings are skipped.
    encoder.writeLong(this.t, 2);
    encoder.writeLong(this.hqrtime, 3);
    encoder.writeInt(this.rd, 4);
    str = this.u;
    if (str != null) {
      encoder.writeString(str, 5);
    }
    str = this.r;
    if (str != null) {
      encoder.writeString(str, 6);
    }
    encoder.endWrite();
  }
}
