/*
 * Wire struct carrying a name, an int array of formula ids, a url, an id and a type. readFrom
 * reads tags 1 to 5 in order. writeTo writes the same tags, skipping name, url or the id array
 * when null.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class IndexKPMSItem
  extends JceStruct
{
  static int[] cache_vFormulaID;
  public String name;
  public int[] vFormulaID;
  public String url;
  public int id;
  public int type;
  
  static
  {
    // Template used only by the readIntArray call for tag 2.
    cache_vFormulaID = new int[1];
    cache_vFormulaID[0] = 0;
  }
  
  public IndexKPMSItem()
  {
    this.name = "";
    

    this.vFormulaID = null;
    

    this.url = "";
    

    this.id = 0;
    

    this.type = 0;
  }
  
  /**
   * Holds the given array reference as is, so the caller and this item share vFormulaID.
   */
  public IndexKPMSItem(String name, int[] vFormulaID, String url, int id, int type)
  {
    this.name = name;
    this.vFormulaID = vFormulaID;
    this.url = url;
    this.id = id;
    this.type = type;
  }
  
  @Override
  public void display(StringBuilder builder, int i) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.name = decoder.readString(1, false);
    this.vFormulaID = decoder.readIntArray(cache_vFormulaID, 2, false);
    this.url = decoder.readString(3, false);
    this.id = decoder.readInt(this.id, 4, false);
    this.type = decoder.readInt(this.type, 5, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    String str = this.name;
    if (str != null) {
      encoder.writeString(str, 1);
    }
    int[] formulaIds = this.vFormulaID;
    if (formulaIds != null) {
      encoder.writeIntArray(formulaIds, 2);
    }
    str = this.url;
    if (str != null) {
      encoder.writeString(str, 3);
    }
    // id and type are written even when zero, so this encoder always produces tags 4 and 5.
    encoder.writeInt(this.id, 4);
    encoder.writeInt(this.type, 5);
    encoder.endWrite();
  }
}
