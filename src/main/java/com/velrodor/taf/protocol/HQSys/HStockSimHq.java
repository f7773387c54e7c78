/*
 * Holds a price snapshot (prices, volume, amount and change figures) plus two nested structs,
 * encoded as JCE tags 1 through 14. readFrom pulls each tag in order into the public fields, and
 * writeTo emits them in the same order, skipping the nested structs when null. The static cache
 * instances give read a typed prototype for tags 11 and 12, since those fields may be null when
 * decoding starts.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockSimHq extends JceStruct {
  public double fNowPrice;
  public double fOpen;
  public double fHigh;
  public double fLow;
  public double fClose;
  public long lVolume;
  public double fAmount;
  public double fChgValue;
  public double fChgRatio;
  public double fZhenfu;
  public SZTData ztData;
  public BlockBasicInfo leadBlock;
  public double dOpenAmount;
  public long lOpenVolume;

  /**
   * Assigns the same zeros and nulls Java would give by default. The nested structs start null, so
   * writeTo omits them until they are set.
   */
  public HStockSimHq() {
    this.fNowPrice = 0.0D;
    this.fOpen = 0.0D;
    this.fHigh = 0.0D;
    this.fLow = 0.0D;
    this.fClose = 0.0D;
    this.lVolume = 0L;
    this.fAmount = 0.0D;
    this.fChgValue = 0.0D;
    this.fChgRatio = 0.0D;
    this.fZhenfu = 0.0D;
    this.ztData = null;
    this.leadBlock = null;
    this.dOpenAmount = 0.0D;
    this.lOpenVolume = 0L;
  }

  public HStockSimHq(double fNowPrice, double fOpen, double fHigh, double fLow, double fClose, long lVolume, double fAmount, double fChgValue, double fChgRatio, double fZhenfu, SZTData ztData, BlockBasicInfo leadBlock, double dOpenAmount, long lOpenVolume) {
    this.fNowPrice = fNowPrice;
    this.fOpen = fOpen;
    this.fHigh = fHigh;
    this.fLow = fLow;
    this.fClose = fClose;
    this.lVolume = lVolume;
    this.fAmount = fAmount;
    this.fChgValue = fChgValue;
    this.fChgRatio = fChgRatio;
    this.fZhenfu = fZhenfu;
    this.ztData = ztData;
    this.leadBlock = leadBlock;
    this.dOpenAmount = dOpenAmount;
    this.lOpenVolume = lOpenVolume;
  }

  @Override
  public void readFrom(JceDecoder _os) {
    _os.beginRead();
    this.fNowPrice = _os.read(this.fNowPrice, 1, false);
    this.fOpen = _os.read(this.fOpen, 2, false);
    this.fHigh = _os.read(this.fHigh, 3, false);
    this.fLow = _os.read(this.fLow, 4, false);
    this.fClose = _os.read(this.fClose, 5, false);
    this.lVolume = _os.read(this.lVolume, 6, false);
    this.fAmount = _os.read(this.fAmount, 7, false);
    this.fChgValue = _os.read(this.fChgValue, 8, false);
    this.fChgRatio = _os.read(this.fChgRatio, 9, false);
    this.fZhenfu = _os.read(this.fZhenfu, 10, false);
    // The shared static prototype is passed instead of this.ztData, and the object read returns is
    // what gets stored in the field.
    this.ztData = _os.read(cache_ztData, 11, false);
    this.leadBlock = _os.read(cache_leadBlock, 12, false);
    this.dOpenAmount = _os.read(this.dOpenAmount, 13, false);
    this.lOpenVolume = _os.read(this.lOpenVolume, 14, false);
    this._jce_double_precision_ = _os.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(this._jce_double_precision_);
    _os.write(this.fNowPrice, 1);
    _os.write(this.fOpen, 2);
    _os.write(this.fHigh, 3);
    _os.write(this.fLow, 4);
    _os.write(this.fClose, 5);
    _os.write(this.lVolume, 6);
    _os.write(this.fAmount, 7);
    _os.write(this.fChgValue, 8);
    _os.write(this.fChgRatio, 9);
    _os.write(this.fZhenfu, 10);
    // Only a non-null struct is written, so a null ztData leaves tag 11 out of the stream. The
    // same holds for leadBlock and tag 12 below.
    if(null != this.ztData)
      _os.write(this.ztData, 11);

    if(null != this.leadBlock)
      _os.write(this.leadBlock, 12);

    _os.write(this.dOpenAmount, 13);
    _os.write(this.lOpenVolume, 14);
    _os.endWrite();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }

  /**
   * These static prototypes are shared by every instance. The shown code only passes them into
   * read and never assigns their fields.
   */
  static SZTData cache_ztData = new SZTData();
  static BlockBasicInfo cache_leadBlock = new BlockBasicInfo();
}
