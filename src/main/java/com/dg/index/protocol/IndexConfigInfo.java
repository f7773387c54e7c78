/*
 * Wire struct pairing one IndexDescInfo under tag 1 with an array of IndexDrawlineItem under tag
 * 2, carried through the JCE decoder and encoder. readFrom fills both fields from the stream.
 * writeTo emits each field only when it is non-null, so a missing member is simply left off the
 * wire.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class IndexConfigInfo
  extends JceStruct
{
  static IndexDescInfo cache_indexDescInfo;
  /**
   * These one-element arrays and the static IndexDescInfo are filled once in the static block
   * below. Here they are used only as the template arguments to readFrom's decoder calls.
   */
  static IndexDrawlineItem[] cache_vDrawItem = new IndexDrawlineItem[1];
  public IndexDescInfo indexDescInfo = null;
  public IndexDrawlineItem[] vDrawItem = null;
  
  static
  {
    cache_indexDescInfo = new IndexDescInfo();
    IndexDrawlineItem item = new IndexDrawlineItem();
    cache_vDrawItem[0] = item;
  }
  
  public IndexConfigInfo() {}
  
  public IndexConfigInfo(IndexDescInfo indexDescInfo, IndexDrawlineItem[] vDrawItem)
  {
    this.indexDescInfo = indexDescInfo;
    this.vDrawItem = vDrawItem;
  }
  
  @Override
  public void display(StringBuilder builder, int i) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.indexDescInfo = decoder.readStruct(cache_indexDescInfo, 1, false);
    this.vDrawItem = decoder.readArray(cache_vDrawItem, 2, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    IndexDescInfo descInfo = this.indexDescInfo;
    if (descInfo != null) {
      encoder.writeStruct(descInfo, 1);
    }
    IndexDrawlineItem[] drawItems = this.vDrawItem;
    if (drawItems != null) {
      encoder.writeArray(drawItems, 2);
    }
    encoder.endWrite();
  }
}
