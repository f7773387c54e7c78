/*
 * Groups a date with four FTrendStrengthIndexInfo sub-structs, SHInfo, SZInfo, SHSZInfo and
 * sCYInfo, under tags 0 to 4. Each sub-struct is read through readStruct with its own static
 * template instance and written through writeStruct. A null sub-struct is omitted on write. A
 * default instance starts with all four null, so it writes only the date.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FTrendStrength extends JceStruct {
  /**
   * There are four separate static templates, one per tag, each shared by every instance of this
   * class. Besides the tag and the flag, the template is the only input readStruct gets.
   */
  static FTrendStrengthIndexInfo cache_SHInfo = new FTrendStrengthIndexInfo();
  
  static FTrendStrengthIndexInfo cache_SZInfo = new FTrendStrengthIndexInfo();
  
  static FTrendStrengthIndexInfo cache_SHSZInfo = new FTrendStrengthIndexInfo();
  
  static FTrendStrengthIndexInfo cache_sCYInfo = new FTrendStrengthIndexInfo();
  
  public int nDate;
  
  /**
   * With all four sub-structs null, writeTo emits tag 0 alone. Callers must assign the sub-structs
   * to get them encoded.
   */
  public FTrendStrength() {
    this.nDate = 0;
    this.SHInfo = null;
    this.SZInfo = null;
    this.SHSZInfo = null;
    this.sCYInfo = null;
  }
  
  public FTrendStrength(int nDate, FTrendStrengthIndexInfo SHInfo, FTrendStrengthIndexInfo SZInfo, FTrendStrengthIndexInfo SHSZInfo, FTrendStrengthIndexInfo sCYInfo) {
    this.nDate = nDate;
    this.SHInfo = SHInfo;
    this.SZInfo = SZInfo;
    this.SHSZInfo = SHSZInfo;
    this.sCYInfo = sCYInfo;
  }
  
  public FTrendStrengthIndexInfo SHInfo;
  
  public FTrendStrengthIndexInfo SZInfo;
  
  public FTrendStrengthIndexInfo SHSZInfo;
  
  public FTrendStrengthIndexInfo sCYInfo;
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.nDate = decoder.readInt(this.nDate, 0, false);
    // Each result replaces its field outright. Unlike the int read at tag 0, the field's current
    // value is not passed.
    this.SHInfo = decoder.readStruct(cache_SHInfo, 1, false);
    this.SZInfo = decoder.readStruct(cache_SZInfo, 2, false);
    this.SHSZInfo = decoder.readStruct(cache_SHSZInfo, 3, false);
    this.sCYInfo = decoder.readStruct(cache_sCYInfo, 4, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeInt(this.nDate, 0);
    // Tags 1 to 4 are checked one by one, so any subset can be sent. For example, with only SZInfo
    // set, the output has tags 0 and 2.
    if (this.SHInfo != null)
      encoder.writeStruct(this.SHInfo, 1); 
    if (this.SZInfo != null)
      encoder.writeStruct(this.SZInfo, 2); 
    if (this.SHSZInfo != null)
      encoder.writeStruct(this.SHSZInfo, 3); 
    if (this.sCYInfo != null)
      encoder.writeStruct(this.sCYInfo, 4); 
    encoder.endWrite();
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
}
