/*
 * Holds a stock record of one int and two strings and converts it to and from tagged form.
 * readFrom and writeTo use the same tags 0, 1 and 2, so a struct written on one side decodes field
 * for field on the other.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkInfo extends JceStruct {
  public int iSecMarPar;

  public String sStkCode;

  public String sStkShortName;

  public StkInfo() {
    iSecMarPar = 0;

    sStkCode = "";

    sStkShortName = "";
  }

  public StkInfo(int iSecMarPar, String sStkCode, String sStkShortName) {
    this.iSecMarPar = iSecMarPar;

    this.sStkCode = sStkCode;

    this.sStkShortName = sStkShortName;
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }

  @Override
  public void readFrom(JceDecoder _is) {
    _is.beginRead();
    iSecMarPar = _is.readInt(iSecMarPar, 0, false);
    sStkCode = _is.readString(1, false);
    sStkShortName = _is.readString(2, false);
    _jce_double_precision_ = _is.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    // Reuses the flag that the last readFrom got from endRead, so a decoded struct is written back
    // with the same precision setting.
    _os.setDoublePrecision(_jce_double_precision_);
    _os.writeInt(iSecMarPar, 0);
    if (null != sStkCode) {
      _os.writeString(sStkCode, 1);
    }
    if (null != sStkShortName) {
      _os.writeString(sStkShortName, 2);
    }
    _os.endWrite();
  }

}
