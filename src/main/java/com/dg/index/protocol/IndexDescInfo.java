/*
 * Describes one indicator formula for the wire: ids and type codes, display strings, applicable
 * periods, category, security and permission string lists, a list of IndexParam, and two flags.
 * readFrom consumes tags 1 through 14 in ascending order, and writeTo emits the same tags in the
 * same order. It writes every int and boolean unconditionally but skips any string or array
 * reference that is null. The tag numbers in the two methods must stay paired, since a mismatch
 * would land a value in the wrong field on the other side.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class IndexDescInfo
  extends JceStruct
{
  /**
   * Static one-element templates, set up once in the static block below. Here they are used only
   * by the array reads in readFrom.
   */
  static int[] cache_vPeriod;
  static String[] cache_adaptCategories;
  static String[] cache_adaptSecurites;
  static String[] cache_vPermissions;
  static IndexParam[] cache_vParam;
  public int formulaID;
  public String name;
  public String desc;
  public int graphType;
  public int[] vPeriod;
  public String[] adaptCategories;
  public String[] adaptSecurites;
  public String[] vPermissions;
  public String url;
  public int specialType;
  public boolean isHardcoding;
  public IndexParam[] vParam;
  public boolean isRealCalc;
  public String content;
  
  static
  {
    cache_vPeriod = new int[1];
    cache_vPeriod[0] = 0;
    cache_adaptCategories = new String[1];
    cache_adaptCategories[0] = "";
    cache_adaptSecurites = new String[1];
    cache_adaptSecurites[0] = "";
    cache_vPermissions = new String[1];
    cache_vPermissions[0] = "";
    cache_vParam = new IndexParam[1];
    IndexParam param = new IndexParam();
    cache_vParam[0] = param;
  }
  
  /**
   * Every array starts null and every string empty, and isRealCalc is the only flag that starts
   * true. Because readFrom passes each primitive's current value into its read call, these
   * constructor values are the fallbacks offered for primitive tags.
   */
  public IndexDescInfo()
  {
    this.formulaID = 0;
    

    this.name = "";
    

    this.desc = "";
    

    this.graphType = 0;
    

    this.vPeriod = null;
    

    this.adaptCategories = null;
    

    this.adaptSecurites = null;
    

    this.vPermissions = null;
    

    this.url = "";
    

    this.specialType = 0;
    

    this.isHardcoding = false;
    

    this.vParam = null;
    

    this.isRealCalc = true;
    

    this.content = "";
  }
  
  /**
   * Stores every argument by reference with no copying or null checks. A caller that later mutates
   * a passed array therefore changes what writeTo encodes.
   */
  public IndexDescInfo(int formulaID, String name, String desc, int graphType, int[] vPeriod, String[] adaptCategories, String[] adaptSecurites, String[] vPermissions, String url, int specialType, boolean isHardcoding, IndexParam[] vParam, boolean isRealCalc, String content)
  {
    this.formulaID = formulaID;
    this.name = name;
    this.desc = desc;
    this.graphType = graphType;
    this.vPeriod = vPeriod;
    this.adaptCategories = adaptCategories;
    this.adaptSecurites = adaptSecurites;
    this.vPermissions = vPermissions;
    this.url = url;
    this.specialType = specialType;
    this.isHardcoding = isHardcoding;
    this.vParam = vParam;
    this.isRealCalc = isRealCalc;
    this.content = content;
  }
  
  @Override
  public void display(StringBuilder builder, int i) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    // Primitive reads pass the field's current value as the fallback, while the string reads below
    // take no fallback argument.
    this.formulaID = decoder.readInt(this.formulaID, 1, false);
    this.name = decoder.readString(2, false);
    this.desc = decoder.readString(3, false);
    this.graphType = decoder.readInt(this.graphType, 4, false);
    this.vPeriod = decoder.readIntArray(cache_vPeriod, 5, false);
    this.adaptCategories = decoder.readStringArray(cache_adaptCategories, 6, false);
    this.adaptSecurites = decoder.readStringArray(cache_adaptSecurites, 7, false);
    this.vPermissions = decoder.readStringArray(cache_vPermissions, 8, false);
    this.url = decoder.readString(9, false);
    this.specialType = decoder.readInt(this.specialType, 10, false);
    this.isHardcoding = decoder.readBoolean(this.isHardcoding, 11, false);
    this.vParam = decoder.readArray(cache_vParam, 12, false);
    this.isRealCalc = decoder.readBoolean(this.isRealCalc, 13, false);
    this.content = decoder.readString(14, false);
    // Keeps the precision setting returned by endRead, so writeTo re-applies it when this same
    // object is encoded again.
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    // formulaID, graphType, specialType and both booleans are always written, even when zero or
    // false, unlike the reference fields that follow.
    encoder.writeInt(this.formulaID, 1);
    // One local is reused for each string field, and each null check guards only the write with
    // the matching tag.
    String str = this.name;
    if (str != null) {
      encoder.writeString(str, 2);
    }
    str = this.desc;
    if (str != null) {
      encoder.writeString(str, 3);
    }
    encoder.writeInt(this.graphType, 4);
    int[] periods = this.vPeriod;
    if (periods != null) {
      encoder.writeIntArray(periods, 5);
    }
    String[] strings = this.adaptCategories;
    if (strings != null) {
      encoder.writeArray(strings, 6);
    }
    strings = this.adaptSecurites;
    if (strings != null) {
      encoder.writeArray(strings, 7);
    }
    strings = this.vPermissions;
    if (strings != null) {
      encoder.writeArray(strings, 8);
    }
    str = this.url;
    if (str != null) {
      encoder.writeString(str, 9);
    }
    encoder.writeInt(this.specialType, 10);
    encoder.writeBoolean(this.isHardcoding, 11);
    IndexParam[] params = this.vParam;
    if (params != null) {
      encoder.writeArray(params, 12);
    }
    encoder.writeBoolean(this.isRealCalc, 13);
    str = this.content;
    if (str != null) {
      encoder.writeString(str, 14);
    }
    encoder.endWrite();
  }
}
