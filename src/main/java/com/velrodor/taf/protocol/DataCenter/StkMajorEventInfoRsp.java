/*
 * Response with a return code, an array of Event entries and an error message on tags 0, 1 and 2.
 * The array is decoded with readArray against a static one-element array, and it is encoded with
 * writeArray when it is not null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkMajorEventInfoRsp extends JceStruct {
  public int iRet;

  public Event[] vEvent;

  public String sErrorMsg;

  public StkMajorEventInfoRsp() {
    iRet = 0;

    // Null until set or decoded, so a default response leaves out tag 1 on write.
    vEvent = null;

    sErrorMsg = "";
  }

  public StkMajorEventInfoRsp(int iRet, Event[] vEvent, String sErrorMsg) {
    this.iRet = iRet;

    this.vEvent = vEvent;

    this.sErrorMsg = sErrorMsg;
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }

  @Override
  public void readFrom(JceDecoder _is) {
    _is.beginRead();
    iRet = _is.readInt(iRet, 0, false);
    vEvent = _is.readArray(cache_vEvent, 1, false);
    sErrorMsg = _is.readString(2, false);
    _jce_double_precision_ = _is.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(_jce_double_precision_);
    _os.writeInt(iRet, 0);
    if (null != vEvent) {
      _os.writeArray(vEvent, 1);
    }
    if (null != sErrorMsg) {
      _os.writeString(sErrorMsg, 2);
    }
    _os.endWrite();
  }

  static Event[] cache_vEvent;
  static {
    cache_vEvent = new Event[] {new Event()};
  }

}
