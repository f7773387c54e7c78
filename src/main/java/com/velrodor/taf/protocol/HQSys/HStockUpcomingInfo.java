/*
 * Combines an HStockUpInfo record with a long lUpcomingDate and a double dPrice as JCE tags 1 to
 * 3. The nested record is read through the static prototype below and written only when non-null.
 * The long and the double are always written, after the encoder's double precision has been set.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockUpcomingInfo extends JceStruct {
  public HStockUpInfo stInfo = null;
  public long lUpcomingDate = 0L;
  public double dPrice = 0.0D;

  public HStockUpcomingInfo() {
  }

  public HStockUpcomingInfo(HStockUpInfo stInfo, long lUpcomingDate, double dPrice) {
    this.stInfo = stInfo;
    this.lUpcomingDate = lUpcomingDate;
    this.dPrice = dPrice;
  }

  @Override
  public void readFrom(JceDecoder _os) {
    _os.beginRead();
    this.stInfo = _os.read(cache_stInfo, 1, false);
    this.lUpcomingDate = _os.read(this.lUpcomingDate, 2, false);
    this.dPrice = _os.read(this.dPrice, 3, false);
    this._jce_double_precision_ = _os.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(this._jce_double_precision_);
    if (null != this.stInfo) {
      _os.write(this.stInfo, 1);
    }
    _os.write(this.lUpcomingDate, 2);
    _os.write(this.dPrice, 3);
    _os.endWrite();
  }

  /**
   * This prototype belongs to this class alone and is separate from
   * HStockSuspendInfo.cache_stInfo, though both serve only as read prototypes.
   */
  static HStockUpInfo cache_stInfo = new HStockUpInfo();

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
