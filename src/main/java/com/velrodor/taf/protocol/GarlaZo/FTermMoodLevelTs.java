/*
 * Maps a date plus two arrays of FTerMoodLevelTsIf onto tagged fields 0 to 2 through JceDecoder
 * and JceEncoder. readFrom and writeTo use the same tags in the same order. readArray is handed
 * static one-element template arrays, one per array tag. A null array is left out on write.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FTermMoodLevelTs extends JceStruct {
  /**
   * Static template shared by every instance. Its element 0 is set in the static block below,
   * which runs before any readFrom because class initialization comes first.
   */
  static FTerMoodLevelTsIf[] cache_vecMinorTs = new FTerMoodLevelTsIf[1];
  static FTerMoodLevelTsIf[] cache_vecMajorTs;
  
  static {
    FTerMoodLevelTsIf minorTemplate = new FTerMoodLevelTsIf();
    cache_vecMinorTs[0] = minorTemplate;
    cache_vecMajorTs = new FTerMoodLevelTsIf[1];
    FTerMoodLevelTsIf majorTemplate = new FTerMoodLevelTsIf();
    cache_vecMajorTs[0] = majorTemplate;
  }
  
  public int nDate;
  
  public FTermMoodLevelTs() {
    this.nDate = 0;
    this.vecMinorTs = null;
    this.vecMajorTs = null;
  }
  
  public FTermMoodLevelTs(int nDate, FTerMoodLevelTsIf[] vecMinorTs, FTerMoodLevelTsIf[] vecMajorTs) {
    this.nDate = nDate;
    this.vecMinorTs = vecMinorTs;
    this.vecMajorTs = vecMajorTs;
  }
  
  public FTerMoodLevelTsIf[] vecMinorTs;
  
  public FTerMoodLevelTsIf[] vecMajorTs;
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.nDate = decoder.readInt(this.nDate, 0, false);
    this.vecMinorTs = decoder.readArray(cache_vecMinorTs, 1, false);
    this.vecMajorTs = decoder.readArray(cache_vecMajorTs, 2, false);
    // The value from endRead is kept so the next writeTo can pass it to setDoublePrecision.
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeInt(this.nDate, 0);
    // Both arrays start null after the no-arg constructor, so a default instance writes only tag
    // 0.
    if (this.vecMinorTs != null)
      encoder.writeArray(this.vecMinorTs, 1); 
    if (this.vecMajorTs != null)
      encoder.writeArray(this.vecMajorTs, 2); 
    encoder.endWrite();
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
}
