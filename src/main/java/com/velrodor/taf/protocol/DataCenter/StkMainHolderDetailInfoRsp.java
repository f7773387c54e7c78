/*
 * Wraps a return code, an array of StkMainHolderDetailInfo records and an error message under tags
 * 0, 1 and 2. readFrom decodes the array through readArray with the class's static one-element
 * array, and writeTo encodes it through writeArray.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkMainHolderDetailInfoRsp extends JceStruct {
  public int iRet;

  public StkMainHolderDetailInfo[] vStkMainHolderDetailInfo;

  public String sErrorMsg;

  public StkMainHolderDetailInfoRsp() {
    iRet = 0;

    // Starts as null, so a default-constructed response writes only tags 0 and 2.
    vStkMainHolderDetailInfo = null;

    sErrorMsg = "";
  }

  public StkMainHolderDetailInfoRsp(int iRet, StkMainHolderDetailInfo[] vStkMainHolderDetailInfo, String sErrorMsg) {
    this.iRet = iRet;

    this.vStkMainHolderDetailInfo = vStkMainHolderDetailInfo;

    this.sErrorMsg = sErrorMsg;
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }

  @Override
  public void readFrom(JceDecoder _is) {
    _is.beginRead();
    iRet = _is.readInt(iRet, 0, false);
    // The static cache array is passed in along with tag 1, and the array the decoder returns
    // replaces the field.
    vStkMainHolderDetailInfo = _is.readArray(cache_vStkMainHolderDetailInfo, 1, false);
    sErrorMsg = _is.readString(2, false);
    _jce_double_precision_ = _is.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(_jce_double_precision_);
    _os.writeInt(iRet, 0);
    if (null != vStkMainHolderDetailInfo) {
      _os.writeArray(vStkMainHolderDetailInfo, 1);
    }
    if (null != sErrorMsg) {
      _os.writeString(sErrorMsg, 2);
    }
    _os.endWrite();
  }

  /**
   * Built once when the class loads and shared by every instance; it holds one default element and
   * is used only as the argument to readArray.
   */
  static StkMainHolderDetailInfo[] cache_vStkMainHolderDetailInfo;
  static {
    cache_vStkMainHolderDetailInfo = new StkMainHolderDetailInfo[] {new StkMainHolderDetailInfo()};
  }

}
