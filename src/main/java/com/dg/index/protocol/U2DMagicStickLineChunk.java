/*
 * Wire struct for one colored segment between two double positions, beg and end, used as the
 * element type of IndexDrawlineItem's chunk array. readFrom and writeTo both handle tags 1 to 3,
 * and because all three fields are primitives every tag is always written.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class U2DMagicStickLineChunk
  extends JceStruct
{
  public double beg;
  public double end;
  public int color;
  
  public U2DMagicStickLineChunk()
  {
    this.beg = 0.0D;
    
    this.end = 0.0D;
    
    this.color = 0;
  }
  
  /**
   * Stores beg and end as given; no method here requires beg to be less than end.
   */
  public U2DMagicStickLineChunk(double beg, double end, int color)
  {
    this.beg = beg;
    this.end = end;
    this.color = color;
  }
  
  @Override
  public void display(StringBuilder builder, int i) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.beg = decoder.readDouble(this.beg, 1, false);
    this.end = decoder.readDouble(this.end, 2, false);
    this.color = decoder.readInt(this.color, 3, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeDouble(this.beg, 1);
    encoder.writeDouble(this.end, 2);
    encoder.writeInt(this.color, 3);
    encoder.endWrite();
  }
}
