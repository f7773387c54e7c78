/*
 * Encodes and decodes nine fields under JCE tags 0 to 8: an int, four strings, an array of Widget
 * structs and two string arrays. readFrom reads every tag as optional between beginRead and
 * endRead and takes the array element types from the static cache arrays. writeTo writes the same
 * tags in order, skipping any null string or array.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Feature
  extends JceStruct
{
  public int iAppName = 0;
  public String sChannel = "";
  public String sFeatureCode = "";
  public String sFeatureName = "";
  public String sVersion = "";
  public Widget[] vWidgetList = null;
  public String[] vChannelsRange = null;
  public String[] vAuthList = null;
  public String sGroupId = "";
  
  public Feature() {}
  
  public Feature(int iAppName, String sChannel, String sFeatureCode, String sFeatureName, String sVersion, Widget[] vWidgetList, String[] vChannelsRange, String[] vAuthList, String sGroupId)
  {
    this.iAppName = iAppName;
    this.sChannel = sChannel;
    this.sFeatureCode = sFeatureCode;
    this.sFeatureName = sFeatureName;
    this.sVersion = sVersion;
    this.vWidgetList = vWidgetList;
    this.vChannelsRange = vChannelsRange;
    this.vAuthList = vAuthList;
    this.sGroupId = sGroupId;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.iAppName = decoder.readInt(this.iAppName, 0, false);
    this.sChannel = decoder.readString(1, false);
    this.sFeatureCode = decoder.readString(2, false);
    this.sFeatureName = decoder.readString(3, false);
    this.sVersion = decoder.readString(4, false);
    // The Widget array and the two string arrays are read with one-element cache templates;
    // readStringArray gets arrays whose single element is an empty string.
    this.vWidgetList = decoder.readArray(cache_vWidgetList, 5, false);
    this.vChannelsRange = decoder.readStringArray(cache_vChannelsRange, 6, false);
    this.vAuthList = decoder.readStringArray(cache_vAuthList, 7, false);
    this.sGroupId = decoder.readString(8, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  public void writeTo(JceEncoder encoder)
  {
    // setDoublePrecision takes the precision recorded by the last readFrom, so re-encoding a decoded
    // Feature keeps that setting.
    encoder.setDoublePrecision(this._jce_double_precision_);
    // iAppName is an int, so it is written at tag 0 on every call.
    encoder.writeInt(this.iAppName, 0);
    if (this.sChannel != null) {
      encoder.writeString(this.sChannel, 1);
    }
    if (this.sFeatureCode != null) {
      encoder.writeString(this.sFeatureCode, 2);
    }
    if (this.sFeatureName != null) {
      encoder.writeString(this.sFeatureName, 3);
    }
    if (this.sVersion != null) {
      encoder.writeString(this.sVersion, 4);
    }
    // Arrays, like strings, are left out when they are null; writeArray at tags 6 and 7 takes the
    // String arrays as well as the Widget array.
    if (this.vWidgetList != null) {
      encoder.writeArray(this.vWidgetList, 5);
    }
    if (this.vChannelsRange != null) {
      encoder.writeArray(this.vChannelsRange, 6);
    }
    if (this.vAuthList != null) {
      encoder.writeArray(this.vAuthList, 7);
    }
    if (this.sGroupId != null) {
      encoder.writeString(this.sGroupId, 8);
    }
    encoder.endWrite();
  }
  
  /**
   * Shared templates for the array reads; they are built once when the class loads, and in this
   * class only readFrom reads them.
   */
  static Widget[] cache_vWidgetList = new Widget[1];
  static String[] cache_vChannelsRange;
  static String[] cache_vAuthList;
  
  static
  {
    cache_vWidgetList[0] = new Widget();
    cache_vChannelsRange = new String[1];
    cache_vChannelsRange[0] = "";
    cache_vAuthList = new String[1];
    cache_vAuthList[0] = "";
  }
}
