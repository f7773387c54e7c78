/*
 * Carries twenty-two fields of ints, longs, doubles and strings, such as sCode, theme_name and
 * editor, and moves them to and from tags 0 to 21. readFrom and writeTo give tags in the same
 * ascending order as the fields first appear, so a new field takes tag 22 in both methods. The
 * no-arg constructor sets every string to "" and every number to zero. writeTo leaves out only
 * strings that are null.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FTicaiStockDazhangInfo extends JceStruct {
  static int cache_eType;
  
  public int date;
  
  public int iMarket;
  
  public String sCode;
  
  public int iContinueBoard;
  
  public int iLastZTime;
  
  public double dTurnOver;
  
  public int eType;
  
  /**
   * Every string starts as "", not null, so a default instance passes all of writeTo's null checks
   * and emits all 22 tags.
   */
  public FTicaiStockDazhangInfo() {
    this.date = 0;
    this.iMarket = 0;
    this.sCode = "";
    this.iContinueBoard = 0;
    this.iLastZTime = 0;
    this.dTurnOver = 0.0D;
    this.eType = 0;
    this.lLastZTVol = 0L;
    this.blk_info = "";
    this.theme_type = 0;
    this.theme_code = "";
    this.theme_name = "";
    this.rise_reason = "";
    this.rise_interpret = "";
    this.stock_position = "";
    this.create_time = 0;
    this.update_time = 0;
    this.editor = "";
    this.dChgRatio = 0.0D;
    this.dNowPrice = 0.0D;
    this.dOpenChgRatio = 0.0D;
    this.llFloatValue = 0L;
  }
  
  /**
   * Arguments come in tag order 0 to 21 and are stored as given, null strings included. A null
   * string here means its tag is omitted by writeTo.
   */
  public FTicaiStockDazhangInfo(int date, int iMarket, String sCode, int iContinueBoard, int iLastZTime, double dTurnOver, int eType, long lLastZTVol, String blk_info, int theme_type, String theme_code, String theme_name, String rise_reason, String rise_interpret, String stock_position, int create_time, int update_time, String editor, double dChgRatio, double dNowPrice, double dOpenChgRatio, long llFloatValue) {
    this.date = date;
    this.iMarket = iMarket;
    this.sCode = sCode;
    this.iContinueBoard = iContinueBoard;
    this.iLastZTime = iLastZTime;
    this.dTurnOver = dTurnOver;
    this.eType = eType;
    this.lLastZTVol = lLastZTVol;
    this.blk_info = blk_info;
    this.theme_type = theme_type;
    this.theme_code = theme_code;
    this.theme_name = theme_name;
    this.rise_reason = rise_reason;
    this.rise_interpret = rise_interpret;
    this.stock_position = stock_position;
    this.create_time = create_time;
    this.update_time = update_time;
    this.editor = editor;
    this.dChgRatio = dChgRatio;
    this.dNowPrice = dNowPrice;
    this.dOpenChgRatio = dOpenChgRatio;
    this.llFloatValue = llFloatValue;
  }
  
  /**
   * Declared after the constructors, but it is still tag 7, between eType and blk_info. The tag
   * comes from readFrom and writeTo, not from where the field sits in the file.
   */
  public long lLastZTVol;
  
  public String blk_info;
  
  public int theme_type;
  
  public String theme_code;
  
  public String theme_name;
  
  public String rise_reason;
  
  public String rise_interpret;
  
  public String stock_position;
  
  public int create_time;
  
  public int update_time;
  
  public String editor;
  
  public double dChgRatio;
  
  public double dNowPrice;
  
  public double dOpenChgRatio;
  
  public long llFloatValue;
  
  @Override
  public void readFrom(JceDecoder decoder) {
    // Reads run strictly from tag 0 to tag 21 between beginRead and endRead. The numeric fields
    // pass their current value with the tag, while the strings pass only the tag.
    decoder.beginRead();
    this.date = decoder.readInt(this.date, 0, false);
    this.iMarket = decoder.readInt(this.iMarket, 1, false);
    this.sCode = decoder.readString(2, false);
    this.iContinueBoard = decoder.readInt(this.iContinueBoard, 3, false);
    this.iLastZTime = decoder.readInt(this.iLastZTime, 4, false);
    this.dTurnOver = decoder.readDouble(this.dTurnOver, 5, false);
    this.eType = decoder.readInt(this.eType, 6, false);
    // Tags 7 and 21 are the two longs, read with readLong and written with writeLong. A type
    // change must be made on both sides.
    this.lLastZTVol = decoder.readLong(this.lLastZTVol, 7, false);
    this.blk_info = decoder.readString(8, false);
    this.theme_type = decoder.readInt(this.theme_type, 9, false);
    this.theme_code = decoder.readString(10, false);
    this.theme_name = decoder.readString(11, false);
    this.rise_reason = decoder.readString(12, false);
    this.rise_interpret = decoder.readString(13, false);
    this.stock_position = decoder.readString(14, false);
    this.create_time = decoder.readInt(this.create_time, 15, false);
    this.update_time = decoder.readInt(this.update_time, 16, false);
    this.editor = decoder.readString(17, false);
    this.dChgRatio = decoder.readDouble(this.dChgRatio, 18, false);
    this.dNowPrice = decoder.readDouble(this.dNowPrice, 19, false);
    this.dOpenChgRatio = decoder.readDouble(this.dOpenChgRatio, 20, false);
    this.llFloatValue = decoder.readLong(this.llFloatValue, 21, false);
    // The saved value is what the next writeTo hands to setDoublePrecision before the doubles at
    // tags 5, 18, 19 and 20.
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeInt(this.date, 0);
    encoder.writeInt(this.iMarket, 1);
    // Only the eight strings (sCode, blk_info, theme_code, theme_name, rise_reason,
    // rise_interpret, stock_position and editor) can be skipped. All fourteen numeric fields are
    // written every time.
    if (this.sCode != null)
      encoder.writeString(this.sCode, 2); 
    encoder.writeInt(this.iContinueBoard, 3);
    encoder.writeInt(this.iLastZTime, 4);
    encoder.writeDouble(this.dTurnOver, 5);
    encoder.writeInt(this.eType, 6);
    encoder.writeLong(this.lLastZTVol, 7);
    if (this.blk_info != null)
      encoder.writeString(this.blk_info, 8); 
    encoder.writeInt(this.theme_type, 9);
    if (this.theme_code != null)
      encoder.writeString(this.theme_code, 10); 
    if (this.theme_name != null)
      encoder.writeString(this.theme_name, 11); 
    if (this.rise_reason != null)
      encoder.writeString(this.rise_reason, 12); 
    if (this.rise_interpret != null)
      encoder.writeString(this.rise_interpret, 13); 
    if (this.stock_position != null)
      encoder.writeString(this.stock_position, 14); 
    encoder.writeInt(this.create_time, 15);
    encoder.writeInt(this.update_time, 16);
    if (this.editor != null)
      encoder.writeString(this.editor, 17); 
    encoder.writeDouble(this.dChgRatio, 18);
    encoder.writeDouble(this.dNowPrice, 19);
    encoder.writeDouble(this.dOpenChgRatio, 20);
    encoder.writeLong(this.llFloatValue, 21);
    // endWrite follows tag 21, so any new field must be written before it.
    encoder.endWrite();
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
}
