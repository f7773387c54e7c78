/*
 * Wraps an array of StockStaticData under JCE tag 1. A null array is not written, and on read the
 * static one-element prototype is passed as the template for the array tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockStaticInfoRsp extends JceStruct {
  public StockStaticData[] vStockInfo = null;

  public HStockStaticInfoRsp() {
  }

  public HStockStaticInfoRsp(StockStaticData[] vStockInfo) {
    this.vStockInfo = vStockInfo;
  }

  @Override
  public void readFrom(JceDecoder _os) {
    _os.beginRead();
    this.vStockInfo = _os.read(cache_vStockInfo, 1, false);
    this._jce_double_precision_ = _os.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(this._jce_double_precision_);
    if (null != this.vStockInfo) {
      _os.write(this.vStockInfo, 1);
    }
    _os.endWrite();
  }

  static StockStaticData[] cache_vStockInfo = new StockStaticData[1];

  @Override
  public void display(StringBuilder _os, int _level) {
  }

  static {
    // Filled here so the prototype array holds a concrete element rather than null when it is
    // passed to read.
    cache_vStockInfo[0] = new StockStaticData();
  }
}
