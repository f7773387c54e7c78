/*
 * Wraps one HStockUpInfo record and a long lSuspendDate as JCE tags 1 and 2. The nested record is
 * decoded through the shared static prototype and written only when non-null, while the long is
 * always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockSuspendInfo extends JceStruct {
  public HStockUpInfo stInfo = null;
  public long lSuspendDate = 0L;

  public HStockSuspendInfo() {
  }

  public HStockSuspendInfo(HStockUpInfo stInfo, long lSuspendDate) {
    this.stInfo = stInfo;
    this.lSuspendDate = lSuspendDate;
  }

  @Override
  public void readFrom(JceDecoder _os) {
    _os.beginRead();
    this.stInfo = _os.read(cache_stInfo, 1, false);
    this.lSuspendDate = _os.read(this.lSuspendDate, 2, false);
    this._jce_double_precision_ = _os.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(this._jce_double_precision_);
    if (null != this.stInfo) {
      _os.write(this.stInfo, 1);
    }
    _os.write(this.lSuspendDate, 2);
    _os.endWrite();
  }

  /**
   * No field is ever set to this object directly. readFrom passes it to read and stores the object
   * that read returns.
   */
  static HStockUpInfo cache_stInfo = new HStockUpInfo();

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
