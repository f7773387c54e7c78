/*
 * Carries fifteen fields through the JCE wire format, with each field bound to a fixed numeric tag
 * from 0 to 14. readFrom opens a decoder frame, reads every tag as optional, closes the frame and
 * keeps the precision setting that endRead returns. writeTo applies that setting, emits the same
 * tags in the same order and finishes with endWrite. The tag a field uses in readFrom must match
 * the one it uses in writeTo, or a written entry will not read back into the same field. Fields
 * start as empty strings, true or zero, so a new instance can be written without setting anything.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class EntryInfo
  extends JceStruct
{
  public String sEntryCode = "";
  public String sEntryName = "";
  public String sEntryType = "";
  public String sContent = "";
  public String sHornIconWhite = "";
  public String sHormIconBlack = "";
  public boolean bSupportGoto = true;
  public String sGotoUrl = "";
  public int iInterceptor = 0;
  public String sBuryPoint = "";
  public String sOrderNum = "";
  public String sPutTime = "";
  public String sOutTime = "";
  public String sFeatureCode = "";
  public String sFeatureUrl = "";
  
  public EntryInfo() {}
  
  /**
   * Stores each argument as given, with no null check; writeTo skips a null string rather than
   * encoding it.
   */
  public EntryInfo(String sEntryCode, String sEntryName, String sEntryType, String sContent, String sHornIconWhite, String sHormIconBlack, boolean bSupportGoto, String sGotoUrl, int iInterceptor, String sBuryPoint, String sOrderNum, String sPutTime, String sOutTime, String sFeatureCode, String sFeatureUrl)
  {
    this.sEntryCode = sEntryCode;
    this.sEntryName = sEntryName;
    this.sEntryType = sEntryType;
    this.sContent = sContent;
    this.sHornIconWhite = sHornIconWhite;
    this.sHormIconBlack = sHormIconBlack;
    this.bSupportGoto = bSupportGoto;
    this.sGotoUrl = sGotoUrl;
    this.iInterceptor = iInterceptor;
    this.sBuryPoint = sBuryPoint;
    this.sOrderNum = sOrderNum;
    this.sPutTime = sPutTime;
    this.sOutTime = sOutTime;
    this.sFeatureCode = sFeatureCode;
    this.sFeatureUrl = sFeatureUrl;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.sEntryCode = decoder.readString(0, false);
    this.sEntryName = decoder.readString(1, false);
    this.sEntryType = decoder.readString(2, false);
    this.sContent = decoder.readString(3, false);
    this.sHornIconWhite = decoder.readString(4, false);
    this.sHormIconBlack = decoder.readString(5, false);
    // Unlike the string reads, the boolean and int reads pass the field's current value along with
    // the tag; on a new instance that value is true for tag 6 and 0 for tag 8.
    this.bSupportGoto = decoder.readBoolean(this.bSupportGoto, 6, false);
    this.sGotoUrl = decoder.readString(7, false);
    this.iInterceptor = decoder.readInt(this.iInterceptor, 8, false);
    this.sBuryPoint = decoder.readString(9, false);
    this.sOrderNum = decoder.readString(10, false);
    this.sPutTime = decoder.readString(11, false);
    this.sOutTime = decoder.readString(12, false);
    this.sFeatureCode = decoder.readString(13, false);
    this.sFeatureUrl = decoder.readString(14, false);
    // endRead's result is stored so that writeTo's setDoublePrecision can encode with the same precision
    // setting the message was decoded with.
    this._jce_double_precision_ = decoder.endRead();
  }
  
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    // A null string field is left out of the output entirely, so its tag is absent for the reader;
    // the empty-string defaults are still written.
    if (this.sEntryCode != null) {
      encoder.writeString(this.sEntryCode, 0);
    }
    if (this.sEntryName != null) {
      encoder.writeString(this.sEntryName, 1);
    }
    if (this.sEntryType != null) {
      encoder.writeString(this.sEntryType, 2);
    }
    if (this.sContent != null) {
      encoder.writeString(this.sContent, 3);
    }
    if (this.sHornIconWhite != null) {
      encoder.writeString(this.sHornIconWhite, 4);
    }
    if (this.sHormIconBlack != null) {
      encoder.writeString(this.sHormIconBlack, 5);
    }
    // Tags 6 and 8 hold primitives, which cannot be null, so they are written on every call.
    encoder.writeBoolean(this.bSupportGoto, 6);
    if (this.sGotoUrl != null) {
      encoder.writeString(this.sGotoUrl, 7);
    }
    encoder.writeInt(this.iInterceptor, 8);
    if (this.sBuryPoint != null) {
      encoder.writeString(this.sBuryPoint, 9);
    }
    if (this.sOrderNum != null) {
      encoder.writeString(this.sOrderNum, 10);
    }
    if (this.sPutTime != null) {
      encoder.writeString(this.sPutTime, 11);
    }
    if (this.sOutTime != null) {
      encoder.writeString(this.sOutTime, 12);
    }
    if (this.sFeatureCode != null) {
      encoder.writeString(this.sFeatureCode, 13);
    }
    if (this.sFeatureUrl != null) {
      encoder.writeString(this.sFeatureUrl, 14);
    }
    // endWrite comes only after tag 14, so any new field must be written before this call.
    encoder.endWrite();
  }
}
