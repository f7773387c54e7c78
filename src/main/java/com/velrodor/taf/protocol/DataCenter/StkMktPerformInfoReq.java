/*
 * Request with an int on tag 0 and a nested CommStkReq on tag 1, with the same layout and null
 * handling as the other CommStkReq requests above.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkMktPerformInfoReq extends JceStruct {
  public int iMonthStep;

  public CommStkReq stCommStkReq;

  public StkMktPerformInfoReq() {
    iMonthStep = 0;

    stCommStkReq = null;
  }

  public StkMktPerformInfoReq(int iMonthStep, CommStkReq stCommStkReq) {
    this.iMonthStep = iMonthStep;

    this.stCommStkReq = stCommStkReq;
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }

  @Override
  public void readFrom(JceDecoder _is) {
    _is.beginRead();
    iMonthStep = _is.readInt(iMonthStep, 0, false);
    stCommStkReq = _is.readStruct(cache_stCommStkReq, 1, false);
    _jce_double_precision_ = _is.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(_jce_double_precision_);
    // The int is written every time, even when it is 0, while stCommStkReq below is skipped if it
    // is null.
    _os.writeInt(iMonthStep, 0);
    if (null != stCommStkReq) {
      _os.writeStruct(stCommStkReq, 1);
    }
    _os.endWrite();
  }

  static CommStkReq cache_stCommStkReq;
  static {
    cache_stCommStkReq = new CommStkReq();
  }

}
