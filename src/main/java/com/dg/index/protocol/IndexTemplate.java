/*
 * Wire struct holding an id, a name, a main and a mask index value, and an int array under the
 * name viceIndexs. Unlike the sibling structs its tags start at 0, so id travels under tag 0 and
 * viceIndexs under tag 4. readFrom and writeTo must keep that numbering in step.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class IndexTemplate
  extends JceStruct
{
  static int[] cache_viceIndexs;
  public int id;
  public String name;
  public int mainIndex;
  public int maskIndex;
  public int[] viceIndexs;
  
  static
  {
    // Template consumed only by readIntArray for tag 4.
    cache_viceIndexs = new int[1];
    cache_viceIndexs[0] = 0;
  }
  
  public IndexTemplate()
  {
    this.id = 0;
    

    this.name = "";
    

    this.mainIndex = 0;
    

    this.maskIndex = 0;
    

    this.viceIndexs = null;
  }
  
  public IndexTemplate(int id, String name, int mainIndex, int maskIndex, int[] viceIndexs)
  {
    this.id = id;
    this.name = name;
    this.mainIndex = mainIndex;
    this.maskIndex = maskIndex;
    this.viceIndexs = viceIndexs;
  }
  
  @Override
  public void display(StringBuilder builder, int i) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.id = decoder.readInt(this.id, 0, false);
    this.name = decoder.readString(1, false);
    this.mainIndex = decoder.readInt(this.mainIndex, 2, false);
    this.maskIndex = decoder.readInt(this.maskIndex, 3, false);
    this.viceIndexs = decoder.readIntArray(cache_viceIndexs, 4, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    // id, mainIndex and maskIndex are written unconditionally; only name and viceIndexs are
    // skipped when null.
    encoder.writeInt(this.id, 0);
    String str = this.name;
    if (str != null) {
      encoder.writeString(str, 1);
    }
    encoder.writeInt(this.mainIndex, 2);
    encoder.writeInt(this.maskIndex, 3);
    int[] indexes = this.viceIndexs;
    if (indexes != null) {
      encoder.writeIntArray(indexes, 4);
    }
    encoder.endWrite();
  }
}
