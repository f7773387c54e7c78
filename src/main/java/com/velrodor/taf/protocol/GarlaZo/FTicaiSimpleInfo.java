/*
 * Holds six fields (themeType, themeCode, sName, drive_event, stkNum and dZdf) and moves them to
 * and from tags 0 to 5 in declaration order. The strings start as "", so a default instance writes
 * all six tags. Only a string set to null is dropped, while the int and double fields are always
 * written.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FTicaiSimpleInfo extends JceStruct {
  public int themeType;
  
  public FTicaiSimpleInfo() {
    this.themeType = 0;
    this.themeCode = "";
    this.sName = "";
    this.drive_event = "";
    this.stkNum = 0;
    this.dZdf = 0.0D;
  }
  
  public FTicaiSimpleInfo(int themeType, String themeCode, String sName, String drive_event, int stkNum, double dZdf) {
    this.themeType = themeType;
    this.themeCode = themeCode;
    this.sName = sName;
    this.drive_event = drive_event;
    this.stkNum = stkNum;
    this.dZdf = dZdf;
  }
  
  public String themeCode;
  
  public String sName;
  
  public String drive_event;
  
  public int stkNum;
  
  public double dZdf;
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.themeType = decoder.readInt(this.themeType, 0, false);
    // readString gets only the tag, unlike the numeric reads, which also get the field's current
    // value.
    this.themeCode = decoder.readString(1, false);
    this.sName = decoder.readString(2, false);
    this.drive_event = decoder.readString(3, false);
    this.stkNum = decoder.readInt(this.stkNum, 4, false);
    this.dZdf = decoder.readDouble(this.dZdf, 5, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    // The precision saved by the last readFrom is set before any field is written, including the
    // double at tag 5.
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeInt(this.themeType, 0);
    if (this.themeCode != null)
      encoder.writeString(this.themeCode, 1); 
    if (this.sName != null)
      encoder.writeString(this.sName, 2); 
    if (this.drive_event != null)
      encoder.writeString(this.drive_event, 3); 
    encoder.writeInt(this.stkNum, 4);
    encoder.writeDouble(this.dZdf, 5);
    encoder.endWrite();
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
}
