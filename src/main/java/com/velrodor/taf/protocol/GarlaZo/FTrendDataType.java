/*
 * Moves four int fields, eTrend, eDate, iDate and eFilterType, as tags 0 to 3. All four are
 * primitives, so every tag is written on each call and no null check is needed. readFrom and
 * writeTo visit the tags in the same order.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FTrendDataType extends JceStruct {
  static int cache_eTrend;
  
  static int cache_eDate;
  
  static int cache_eFilterType;
  
  /**
   * All four fields start at 0, so a default instance writes four zero values.
   */
  public FTrendDataType() {
    this.eTrend = 0;
    this.eDate = 0;
    this.iDate = 0;
    this.eFilterType = 0;
  }
  
  public int eTrend;
  
  public int eDate;
  
  public int iDate;
  
  public int eFilterType;
  
  /**
   * Argument order matches tag order: eTrend 0, eDate 1, iDate 2, eFilterType 3.
   */
  public FTrendDataType(int eTrend, int eDate, int iDate, int eFilterType) {
    this.eTrend = eTrend;
    this.eDate = eDate;
    this.iDate = iDate;
    this.eFilterType = eFilterType;
  }
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.eTrend = decoder.readInt(this.eTrend, 0, false);
    this.eDate = decoder.readInt(this.eDate, 1, false);
    this.iDate = decoder.readInt(this.iDate, 2, false);
    this.eFilterType = decoder.readInt(this.eFilterType, 3, false);
    // Kept and handed back by writeTo even though every field here is an int.
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeInt(this.eTrend, 0);
    encoder.writeInt(this.eDate, 1);
    encoder.writeInt(this.iDate, 2);
    encoder.writeInt(this.eFilterType, 3);
    encoder.endWrite();
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
}
