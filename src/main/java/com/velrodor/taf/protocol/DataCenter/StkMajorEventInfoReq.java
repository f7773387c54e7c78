/*
 * Request with an int on tag 0 and a nested CommStkReq on tag 1. The int is always written, while
 * the nested struct is written only when non-null and is decoded through readStruct with a static
 * instance.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkMajorEventInfoReq extends JceStruct {
  public int iEventStep;

  public CommStkReq stCommStkReq;

  public StkMajorEventInfoReq() {
    iEventStep = 0;

    stCommStkReq = null;
  }

  public StkMajorEventInfoReq(int iEventStep, CommStkReq stCommStkReq) {
    this.iEventStep = iEventStep;

    this.stCommStkReq = stCommStkReq;
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }

  @Override
  public void readFrom(JceDecoder _is) {
    _is.beginRead();
    iEventStep = _is.readInt(iEventStep, 0, false);
    stCommStkReq = _is.readStruct(cache_stCommStkReq, 1, false);
    _jce_double_precision_ = _is.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(_jce_double_precision_);
    _os.writeInt(iEventStep, 0);
    if (null != stCommStkReq) {
      _os.writeStruct(stCommStkReq, 1);
    }
    _os.endWrite();
  }

  /**
   * Created once at class load and shared by every instance; readFrom passes it to readStruct for
   * tag 1.
   */
  static CommStkReq cache_stCommStkReq;
  static {
    cache_stCommStkReq = new CommStkReq();
  }

}
