/*
 * Carries a seven-field holder record of two floats and five strings on tags 0 through 6, in
 * declaration order. Decoding reads the tags into the fields in ascending order, and encoding
 * writes them back in the same order. Encoding skips null strings but always writes both floats.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkMainHolderInfo extends JceStruct {
  public String sShrHldrName;

  public float fHoldShrProp;

  public float fHoldShrChg;

  public String sWord;

  public String sOrgUniCode;

  public String sIsNationalTeam;

  public String sChanType;

  /**
   * Every string starts as "" rather than null, so writeTo on a new instance writes all seven
   * tags.
   */
  public StkMainHolderInfo() {
    sShrHldrName = "";

    fHoldShrProp = 0.000000F;

    fHoldShrChg = 0.000000F;

    sWord = "";

    sOrgUniCode = "";

    sIsNationalTeam = "";

    sChanType = "";
  }

  /**
   * Arguments are stored as given; a null string here means its tag is left out when the struct is
   * written.
   */
  public StkMainHolderInfo(String sShrHldrName, float fHoldShrProp, float fHoldShrChg, String sWord, String sOrgUniCode, String sIsNationalTeam, String sChanType) {
    this.sShrHldrName = sShrHldrName;

    this.fHoldShrProp = fHoldShrProp;

    this.fHoldShrChg = fHoldShrChg;

    this.sWord = sWord;

    this.sOrgUniCode = sOrgUniCode;

    this.sIsNationalTeam = sIsNationalTeam;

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
    fHoldShrChg = _is.readFloat(fHoldShrChg, 2, false);
    sWord = _is.readString(3, false);
    sOrgUniCode = _is.readString(4, false);
    sIsNationalTeam = _is.readString(5, false);
    sChanType = _is.readString(6, false);
    // The flag returned by endRead is stored for the following writeTo.
    _jce_double_precision_ = _is.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(_jce_double_precision_);
    if (null != sShrHldrName) {
      _os.writeString(sShrHldrName, 0);
    }
    _os.writeFloat(fHoldShrProp, 1);
    _os.writeFloat(fHoldShrChg, 2);
    if (null != sWord) {
      _os.writeString(sWord, 3);
    }
    if (null != sOrgUniCode) {
      _os.writeString(sOrgUniCode, 4);
    }
    if (null != sIsNationalTeam) {
      _os.writeString(sIsNationalTeam, 5);
    }
    if (null != sChanType) {
      _os.writeString(sChanType, 6);
    }
    _os.endWrite();
  }

}
