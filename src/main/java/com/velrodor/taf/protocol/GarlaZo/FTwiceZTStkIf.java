/*
 * Describes one entry of FTwiceZTStk: a nested StockInfo at tag 0, then ztType, two int times, a
 * long and three booleans at tags 1 to 7. readFrom and writeTo walk the tags in the same ascending
 * order. stk is the only reference field, so it is the only tag that can be absent from the
 * output. That happens whenever stk is null, including on a default instance.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FTwiceZTStkIf extends JceStruct {
  /**
   * One StockInfo template, created at class load and shared by every instance, is handed to
   * readStruct. By contrast, the no-arg constructor leaves stk null.
   */
  static StockInfo cache_stk = new StockInfo();
  
  static int cache_ztType = 0;
  
  public StockInfo stk;
  
  /**
   * stk begins null while every primitive starts at 0 or false, so a default instance writes only
   * tags 1 to 7.
   */
  public FTwiceZTStkIf() {
    this.stk = null;
    this.ztType = 0;
    this.iLastZDTime = 0;
    this.iFirstZDTime = 0;
    this.lLastZDTVol = 0L;
    this.bIsZt = false;
    this.bIsST = false;
    this.bUnOpenNewStock = false;
  }
  
  public int ztType;
  
  public int iLastZDTime;
  
  public int iFirstZDTime;
  
  public long lLastZDTVol;
  
  public boolean bIsZt;
  
  public boolean bIsST;
  
  public boolean bUnOpenNewStock;
  
  /**
   * Arguments are in tag order 0 to 7. stk is stored by reference, so the caller's StockInfo
   * object is the one encoded later.
   */
  public FTwiceZTStkIf(StockInfo stk, int ztType, int iLastZDTime, int iFirstZDTime, long lLastZDTVol, boolean bIsZt, boolean bIsST, boolean bUnOpenNewStock) {
    this.stk = stk;
    this.ztType = ztType;
    this.iLastZDTime = iLastZDTime;
    this.iFirstZDTime = iFirstZDTime;
    this.lLastZDTVol = lLastZDTVol;
    this.bIsZt = bIsZt;
    this.bIsST = bIsST;
    this.bUnOpenNewStock = bUnOpenNewStock;
  }
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    // stk is read first, at tag 0. The result replaces the field outright, since no current value
    // is passed.
    this.stk = decoder.readStruct(cache_stk, 0, false);
    this.ztType = decoder.readInt(this.ztType, 1, false);
    this.iLastZDTime = decoder.readInt(this.iLastZDTime, 2, false);
    this.iFirstZDTime = decoder.readInt(this.iFirstZDTime, 3, false);
    this.lLastZDTVol = decoder.readLong(this.lLastZDTVol, 4, false);
    // The three booleans at tags 5, 6 and 7 use readBoolean and writeBoolean and, like the ints,
    // pass the field's current value.
    this.bIsZt = decoder.readBoolean(this.bIsZt, 5, false);
    this.bIsST = decoder.readBoolean(this.bIsST, 6, false);
    this.bUnOpenNewStock = decoder.readBoolean(this.bUnOpenNewStock, 7, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    // Skipping a null stk leaves tag 0 absent, while tags 1 to 7 are still written.
    if (this.stk != null)
      encoder.writeStruct(this.stk, 0); 
    encoder.writeInt(this.ztType, 1);
    encoder.writeInt(this.iLastZDTime, 2);
    encoder.writeInt(this.iFirstZDTime, 3);
    encoder.writeLong(this.lLastZDTVol, 4);
    encoder.writeBoolean(this.bIsZt, 5);
    encoder.writeBoolean(this.bIsST, 6);
    encoder.writeBoolean(this.bUnOpenNewStock, 7);
    encoder.endWrite();
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
}
