/*
 * Wire struct for one drawing instruction. It holds an int function code, a condition and three
 * further IndexField values, color and width settings, an array of U2DMagicStickLineChunk
 * segments, an int color array and a String-to-IndexField map. readFrom decodes tags 1 to 12 in
 * order and writeTo encodes the same tags. writeTo always writes func, width, type and dWidth and
 * skips any struct, string, array or map that is null.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

import java.util.HashMap;
import java.util.Map;

public final class IndexDrawlineItem
  extends JceStruct
{
  static IndexField cache_condition;
  static IndexField cache_start;
  static IndexField cache_end;
  static IndexField cache_value;
  /**
   * Static templates, one for each struct, array or map field decoded in readFrom. The map
   * template holds a single String-to-IndexField entry.
   */
  static U2DMagicStickLineChunk[] cache_vU2dMagicChunks;
  static int[] cache_vL2RMagicColors;
  static Map<String, IndexField> cache_variableList;
  public int func;
  public IndexField condition;
  public String color;
  public IndexField start;
  public IndexField end;
  public int width;
  public int type;
  public IndexField value;
  public double dWidth;
  public U2DMagicStickLineChunk[] vU2dMagicChunks;
  public int[] vL2RMagicColors;
  public Map<String, IndexField> variableList;
  
  static
  {
    cache_condition = new IndexField();
    

    cache_start = new IndexField();
    

    cache_end = new IndexField();
    

    cache_value = new IndexField();
    

    cache_vU2dMagicChunks = new U2DMagicStickLineChunk[1];
    U2DMagicStickLineChunk chunk = new U2DMagicStickLineChunk();
    cache_vU2dMagicChunks[0] = chunk;
    

    cache_vL2RMagicColors = new int[1];
    cache_vL2RMagicColors[0] = 0;
    

    cache_variableList = new HashMap();
    IndexField field = new IndexField();
    cache_variableList.put("", field);
  }
  
  /**
   * func starts at 1 while every other number is zero, and every reference except color is null. A
   * fresh item therefore writes only tags 1, 3, 6, 7 and 9.
   */
  public IndexDrawlineItem()
  {
    this.func = 1;
    

    this.condition = null;
    

    this.color = "";
    

    this.start = null;
    

    this.end = null;
    

    this.width = 0;
    

    this.type = 0;
    

    this.value = null;
    

    this.dWidth = 0.0D;
    

    this.vU2dMagicChunks = null;
    

    this.vL2RMagicColors = null;
    

    this.variableList = null;
  }
  
  /**
   * Keeps the caller's references directly, including the map, so later changes to the map or
   * arrays show up in what writeTo encodes.
   */
  public IndexDrawlineItem(int func, IndexField condition, String color, IndexField start, IndexField end, int width, int type, IndexField value, double dWidth, U2DMagicStickLineChunk[] vU2dMagicChunks, int[] vL2RMagicColors, Map<String, IndexField> variableList)
  {
    this.func = func;
    this.condition = condition;
    this.color = color;
    this.start = start;
    this.end = end;
    this.width = width;
    this.type = type;
    this.value = value;
    this.dWidth = dWidth;
    this.vU2dMagicChunks = vU2dMagicChunks;
    this.vL2RMagicColors = vL2RMagicColors;
    this.variableList = variableList;
  }
  
  @Override
  public void display(StringBuilder builder, int i) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.func = decoder.readInt(this.func, 1, false);
    this.condition = decoder.readStruct(cache_condition, 2, false);
    this.color = decoder.readString(3, false);
    this.start = decoder.readStruct(cache_start, 4, false);
    this.end = decoder.readStruct(cache_end, 5, false);
    this.width = decoder.readInt(this.width, 6, false);
    this.type = decoder.readInt(this.type, 7, false);
    this.value = decoder.readStruct(cache_value, 8, false);
    this.dWidth = decoder.readDouble(this.dWidth, 9, false);
    this.vU2dMagicChunks = decoder.readArray(cache_vU2dMagicChunks, 10, false);
    this.vL2RMagicColors = decoder.readIntArray(cache_vL2RMagicColors, 11, false);
    // readMap hands back a raw Map that is cast to Map<String, IndexField>. The cast is unchecked,
    // so the entry types depend on the stream matching the template.
    this.variableList = ((Map)decoder.readMap(cache_variableList, 12, false));
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeInt(this.func, 1);
    IndexField field = this.condition;
    if (field != null) {
      encoder.writeStruct(field, 2);
    }
    // One Object local is reused for the color, chunk array and map fields. Each cast matches the
    // field just assigned to it, so reordering these steps without moving the casts would throw
    // ClassCastException.
    Object object = this.color;
    if (object != null) {
      encoder.writeString((String)object, 3);
    }
    field = this.start;
    if (field != null) {
      encoder.writeStruct(field, 4);
    }
    field = this.end;
    if (field != null) {
      encoder.writeStruct(field, 5);
    }
    encoder.writeInt(this.width, 6);
    encoder.writeInt(this.type, 7);
    field = this.value;
    if (field != null) {
      encoder.writeStruct(field, 8);
    }
    // dWidth at tag 9 is written unconditionally, like the int tags 1, 6 and 7.
    encoder.writeDouble(this.dWidth, 9);
    object = this.vU2dMagicChunks;
    if (object != null) {
      encoder.writeArray((Object[])object, 10);
    }
    int[] colors = this.vL2RMagicColors;
    if (colors != null) {
      encoder.writeIntArray(colors, 11);
    }
    object = this.variableList;
    if (object != null) {
      encoder.writeMap((Map)object, 12);
    }
    encoder.endWrite();
  }
}
