/*
 * Record of three strings and two ints under tags 1 to 5, in the order sTitle, sDigest, eType,
 * eSubType, sUrl. readFrom and writeTo visit the tags in that same sequence. The ints are written
 * unconditionally, while each string is written only when non-null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HReportMsg extends JceStruct {
  static int cache_eSubType;
  
  static int cache_eType;
  
  public String sTitle = "";
  
  public String sDigest = "";
  
  public int eType = 0;
  
  public int eSubType = 0;
  
  public String sUrl = "";
  
  public HReportMsg() {}
  
  public HReportMsg(String sTitle, String sDigest, int eType, int eSubType, String sUrl) {
    this.sTitle = sTitle;
    this.sDigest = sDigest;
    this.eType = eType;
    this.eSubType = eSubType;
    this.sUrl = sUrl;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.sTitle = decoder.readString(1, false);
    this.sDigest = decoder.readString(2, false);
    // eType and eSubType are read with readInt, which is passed the current field value along with
    // the tag.
    this.eType = decoder.readInt(this.eType, 3, false);
    this.eSubType = decoder.readInt(this.eSubType, 4, false);
    this.sUrl = decoder.readString(5, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    if (this.sTitle != null)
      encoder.writeString(this.sTitle, 1); 
    if (this.sDigest != null)
      encoder.writeString(this.sDigest, 2); 
    // With all three strings null, the output holds only tags 3 and 4.
    encoder.writeInt(this.eType, 3);
    encoder.writeInt(this.eSubType, 4);
    if (this.sUrl != null)
      encoder.writeString(this.sUrl, 5); 
    encoder.endWrite();
  }
}
