/*
 * Request carrying a string on tag 0 and a nested CommStkReq on tag 1. readFrom decodes the nested
 * struct through readStruct with a shared static instance. writeTo writes it with writeStruct only
 * when it is not null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkMainHolderInfoReq extends JceStruct {
  public String sEndDate;

  public CommStkReq stCommStkReq;

  public StkMainHolderInfoReq() {
    sEndDate = "";

    // Null by default, so a new request writes only tag 0 until a CommStkReq is assigned.
    stCommStkReq = null;
  }

  public StkMainHolderInfoReq(String sEndDate, CommStkReq stCommStkReq) {
    this.sEndDate = sEndDate;

    this.stCommStkReq = stCommStkReq;
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }

  @Override
  public void readFrom(JceDecoder _is) {
    _is.beginRead();
    sEndDate = _is.readString(0, false);
    stCommStkReq = _is.readStruct(cache_stCommStkReq, 1, false);
    _jce_double_precision_ = _is.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(_jce_double_precision_);
    if (null != sEndDate) {
      _os.writeString(sEndDate, 0);
    }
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
