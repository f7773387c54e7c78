/*
 * Response of eight fields on tags 0 through 7: a return code, an error message on tag 7, an array
 * of TradeDayChg entries on tag 4 and five other strings. readFrom fills them in ascending tag
 * order, and writeTo writes them back in the same order. writeTo skips any string or the array
 * when it is null, so only the return code is certain to appear.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkMktPerformInfoRsp extends JceStruct {
  public int iRet;

  public String sPlateName;

  public String sStkShortName;

  public String sEndDate;

  public TradeDayChg[] vTradeDayChg;

  public String sIndCompare;

  public String sPlaCompare;

  public String sErrorMsg;

  public StkMktPerformInfoRsp() {
    iRet = 0;

    sPlateName = "";

    sStkShortName = "";

    sEndDate = "";

    // The only field that starts as null, so a default response writes tags 0 to 3 and 5 to 7 but
    // not tag 4.
    vTradeDayChg = null;

    sIndCompare = "";

    sPlaCompare = "";

    sErrorMsg = "";
  }

  public StkMktPerformInfoRsp(int iRet, String sPlateName, String sStkShortName, String sEndDate, TradeDayChg[] vTradeDayChg, String sIndCompare, String sPlaCompare, String sErrorMsg) {
    this.iRet = iRet;

    this.sPlateName = sPlateName;

    this.sStkShortName = sStkShortName;

    this.sEndDate = sEndDate;

    this.vTradeDayChg = vTradeDayChg;

    this.sIndCompare = sIndCompare;

    this.sPlaCompare = sPlaCompare;

    this.sErrorMsg = sErrorMsg;
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }

  @Override
  public void readFrom(JceDecoder _is) {
    _is.beginRead();
    iRet = _is.readInt(iRet, 0, false);
    sPlateName = _is.readString(1, false);
    sStkShortName = _is.readString(2, false);
    sEndDate = _is.readString(3, false);
    // Decoded through readArray with the shared one-element cache_vTradeDayChg, and the result
    // replaces the field.
    vTradeDayChg = _is.readArray(cache_vTradeDayChg, 4, false);
    sIndCompare = _is.readString(5, false);
    sPlaCompare = _is.readString(6, false);
    sErrorMsg = _is.readString(7, false);
    _jce_double_precision_ = _is.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(_jce_double_precision_);
    _os.writeInt(iRet, 0);
    if (null != sPlateName) {
      _os.writeString(sPlateName, 1);
    }
    if (null != sStkShortName) {
      _os.writeString(sStkShortName, 2);
    }
    if (null != sEndDate) {
      _os.writeString(sEndDate, 3);
    }
    if (null != vTradeDayChg) {
      _os.writeArray(vTradeDayChg, 4);
    }
    if (null != sIndCompare) {
      _os.writeString(sIndCompare, 5);
    }
    if (null != sPlaCompare) {
      _os.writeString(sPlaCompare, 6);
    }
    if (null != sErrorMsg) {
      _os.writeString(sErrorMsg, 7);
    }
    _os.endWrite();
  }

  /**
   * Built once at class load; in this class, readFrom is its only user.
   */
  static TradeDayChg[] cache_vTradeDayChg;
  static {
    cache_vTradeDayChg = new TradeDayChg[] {new TradeDayChg()};
  }

}
