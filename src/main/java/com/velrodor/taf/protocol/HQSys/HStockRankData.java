/*
 * Pairs a short set code and a code string with one double rank value, encoded as JCE tags 0, 1
 * and 2 in that order. The code string is written only when non-null, so a struct built with a
 * null code comes back holding whatever readString returns for an absent tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockRankData extends JceStruct {
  public short shtSetCode = 0;
  public String sCode = "";
  public double dRankValue = 0.0;

  public HStockRankData() {
  }

  public HStockRankData(short shtSetCode, String sCode, double dRankValue) {
    this.shtSetCode = shtSetCode;
    this.sCode = sCode;
    this.dRankValue = dRankValue;
  }

  @Override
  public void readFrom(JceDecoder _os) {
    _os.beginRead();
    this.shtSetCode = _os.read(this.shtSetCode, 0, false);
    this.sCode = _os.readString(1, false);
    this.dRankValue = _os.read(this.dRankValue, 2, false);
    this._jce_double_precision_ = _os.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(this._jce_double_precision_);
    _os.write(this.shtSetCode, 0);
    if (null != this.sCode) {
      _os.write(this.sCode, 1);
    }
    _os.write(this.dRankValue, 2);
    _os.endWrite();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
