/*
 * Response pairing a return code on tag 0 with an array of StkMainHolderInfo on tag 1 and an error
 * string on tag 2, decoded and encoded in that tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkMainHolderInfoRsp extends JceStruct {
  public int iRet;

  public StkMainHolderInfo[] vStkMainHolderInfo;

  public String sErrorMsg;

  public StkMainHolderInfoRsp() {
    iRet = 0;

    vStkMainHolderInfo = null;

    sErrorMsg = "";
  }

  public StkMainHolderInfoRsp(int iRet, StkMainHolderInfo[] vStkMainHolderInfo, String sErrorMsg) {
    this.iRet = iRet;

    this.vStkMainHolderInfo = vStkMainHolderInfo;

    this.sErrorMsg = sErrorMsg;
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }

  @Override
  public void readFrom(JceDecoder _is) {
    _is.beginRead();
    iRet = _is.readInt(iRet, 0, false);
    // The static one-element array is passed to readArray, and its result replaces whatever the
    // field held.
    vStkMainHolderInfo = _is.readArray(cache_vStkMainHolderInfo, 1, false);
    sErrorMsg = _is.readString(2, false);
    _jce_double_precision_ = _is.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(_jce_double_precision_);
    _os.writeInt(iRet, 0);
    // A null array is left out entirely, so tag 1 is missing from the output.
    if (null != vStkMainHolderInfo) {
      _os.writeArray(vStkMainHolderInfo, 1);
    }
    if (null != sErrorMsg) {
      _os.writeString(sErrorMsg, 2);
    }
    _os.endWrite();
  }

  static StkMainHolderInfo[] cache_vStkMainHolderInfo;
  static {
    cache_vStkMainHolderInfo = new StkMainHolderInfo[] {new StkMainHolderInfo()};
  }

}
