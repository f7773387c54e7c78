/*
 * Carries one detail record of ten fields: three floats, one long and six strings, on tags 0
 * through 9 in declaration order. readFrom fills every field from the decoder in ascending tag
 * order, and writeTo writes them in the same order. writeTo leaves out any string that is null but
 * always writes the numeric fields.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkMainHolderDetailInfo extends JceStruct {
  public String sShrHldrName;

  public float fHoldShrProp;

  public float fHoldShrNum;

  public float fHoldShrChg;

  public String sShrTypePar;

  public String sShrHldrType;

  public String sWord;

  public long lHoldCirVol;

  public String sOrgUniCode;

  public String sChanType;

  /**
   * The no-argument constructor leaves no field null, so writeTo on a new instance writes all ten
   * tags.
   */
  public StkMainHolderDetailInfo() {
    sShrHldrName = "";

    fHoldShrProp = 0.000000F;

    fHoldShrNum = 0.000000F;

    fHoldShrChg = 0.000000F;

    sShrTypePar = "";

    sShrHldrType = "";

    sWord = "";

    lHoldCirVol = 0;

    sOrgUniCode = "";

    sChanType = "";
  }

  /**
   * Stores the arguments as given; a null string passed here is later skipped by writeTo rather
   * than written.
   */
  public StkMainHolderDetailInfo(String sShrHldrName, float fHoldShrProp, float fHoldShrNum, float fHoldShrChg, String sShrTypePar, String sShrHldrType, String sWord, long lHoldCirVol, String sOrgUniCode,
      String sChanType) {
    this.sShrHldrName = sShrHldrName;

    this.fHoldShrProp = fHoldShrProp;

    this.fHoldShrNum = fHoldShrNum;

    this.fHoldShrChg = fHoldShrChg;

    this.sShrTypePar = sShrTypePar;

    this.sShrHldrType = sShrHldrType;

    this.sWord = sWord;

    this.lHoldCirVol = lHoldCirVol;

    this.sOrgUniCode = sOrgUniCode;

    this.sChanType = sChanType;
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }

  @Override
  public void readFrom(JceDecoder _is) {
    _is.beginRead();
    sShrHldrName = _is.readString(0, false);
    fHoldShrProp = _is.readFloat(fHoldShrProp, 1, false);
    fHoldShrNum = _is.readFloat(fHoldShrNum, 2, false);
    fHoldShrChg = _is.readFloat(fHoldShrChg, 3, false);
    sShrTypePar = _is.readString(4, false);
    sShrHldrType = _is.readString(5, false);
    sWord = _is.readString(6, false);
    lHoldCirVol = _is.readLong(lHoldCirVol, 7, false);
    sOrgUniCode = _is.readString(8, false);
    sChanType = _is.readString(9, false);
    // The value from endRead is kept so that the next writeTo passes it to setDoublePrecision.
    _jce_double_precision_ = _is.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(_jce_double_precision_);
    // A null string is skipped, so its tag is absent from the output; the floats and the long
    // below have no such check and are written every time.
    if (null != sShrHldrName) {
      _os.writeString(sShrHldrName, 0);
    }
    _os.writeFloat(fHoldShrProp, 1);
    _os.writeFloat(fHoldShrNum, 2);
    _os.writeFloat(fHoldShrChg, 3);
    if (null != sShrTypePar) {
      _os.writeString(sShrTypePar, 4);
    }
    if (null != sShrHldrType) {
      _os.writeString(sShrHldrType, 5);
    }
    if (null != sWord) {
      _os.writeString(sWord, 6);
    }
    _os.writeLong(lHoldCirVol, 7);
    if (null != sOrgUniCode) {
      _os.writeString(sOrgUniCode, 8);
    }
    if (null != sChanType) {
      _os.writeString(sChanType, 9);
    }
    _os.endWrite();
  }

}
