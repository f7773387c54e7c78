/*
 * Encodes and decodes seven fields under JCE tags 0 through 6: five strings, plus two floats at
 * tags 4 and 5. readFrom reads every tag as optional between beginRead and endRead. writeTo
 * restores the recorded double precision and then writes the same tags in the same order. Strings
 * are written only when they are non-null, while the floats are always written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Executives
  extends JceStruct
{
  public String sName = "";
  public String sPost = "";
  public String sStartDate = "";
  public String sEndDate = "";
  public float fEndShr = 0.0F;
  public float fComRwd = 0.0F;
  public String sWorkExpe = "";
  
  public Executives() {}
  
  public Executives(String sName, String sPost, String sStartDate, String sEndDate, float fEndShr, float fComRwd, String sWorkExpe)
  {
    this.sName = sName;
    this.sPost = sPost;
    this.sStartDate = sStartDate;
    this.sEndDate = sEndDate;
    this.fEndShr = fEndShr;
    this.fComRwd = fComRwd;
    this.sWorkExpe = sWorkExpe;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.sName = decoder.readString(0, false);
    this.sPost = decoder.readString(1, false);
    this.sStartDate = decoder.readString(2, false);
    this.sEndDate = decoder.readString(3, false);
    // Float reads pass the field's current value with the tag; a fresh instance holds 0.0F for
    // both tag 4 and tag 5.
    this.fEndShr = decoder.readFloat(this.fEndShr, 4, false);
    this.fComRwd = decoder.readFloat(this.fComRwd, 5, false);
    this.sWorkExpe = decoder.readString(6, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    if (this.sName != null) {
      encoder.writeString(this.sName, 0);
    }
    if (this.sPost != null) {
      encoder.writeString(this.sPost, 1);
    }
    if (this.sStartDate != null) {
      encoder.writeString(this.sStartDate, 2);
    }
    if (this.sEndDate != null) {
      encoder.writeString(this.sEndDate, 3);
    }
    // Floats are primitives and are always present, so tags 4 and 5 appear in every encoding, even
    // when they are zero.
    encoder.writeFloat(this.fEndShr, 4);
    encoder.writeFloat(this.fComRwd, 5);
    if (this.sWorkExpe != null) {
      encoder.writeString(this.sWorkExpe, 6);
    }
    encoder.endWrite();
  }
}
