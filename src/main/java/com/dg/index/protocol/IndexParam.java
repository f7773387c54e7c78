/*
 * Wire struct describing one adjustable formula parameter: a display name, a key name, a default
 * value with a minimum and maximum, and a unit string. readFrom reads tags 1 to 6 and writeTo
 * writes the same tags. The three doubles are written every time and each string only when
 * non-null.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class IndexParam
  extends JceStruct
{
  public String displayName;
  public String keyName;
  public double defaultValue;
  public double minValue;
  public double maxValue;
  public String unit;
  
  /**
   * No method here enforces an ordering between minValue, defaultValue and maxValue, and each is
   * stored and sent as given. A default-built parameter has all three at 0.0.
   */
  public IndexParam()
  {
    this.displayName = "";
    
    this.keyName = "";
    
    this.defaultValue = 0.0D;
    
    this.minValue = 0.0D;
    
    this.maxValue = 0.0D;
    
    this.unit = "";
  }
  
  public IndexParam(String displayName, String keyName, double defaultValue, double minValue, double maxValue, String unit)
  {
    this.displayName = displayName;
    this.keyName = keyName;
    this.defaultValue = defaultValue;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.unit = unit;
  }
  
  @Override
  public void display(StringBuilder builder, int i) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.displayName = decoder.readString(1, false);
    this.keyName = decoder.readString(2, false);
    // Double reads pass the current value as the fallback, in the same way the int reads do in the
    // sibling structs.
    this.defaultValue = decoder.readDouble(this.defaultValue, 3, false);
    this.minValue = decoder.readDouble(this.minValue, 4, false);
    this.maxValue = decoder.readDouble(this.maxValue, 5, false);
    this.unit = decoder.readString(6, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    String str = this.displayName;
    if (str != null) {
      encoder.writeString(str, 1);
    }
    str = this.keyName;
    if (str != null) {
      encoder.writeString(str, 2);
    }
    encoder.writeDouble(this.defaultValue, 3);
    encoder.writeDouble(this.minValue, 4);
    encoder.writeDouble(this.maxValue, 5);
    str = this.unit;
    if (str != null) {
      encoder.writeString(str, 6);
    }
    encoder.endWrite();
  }
}
