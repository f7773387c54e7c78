/*
 * Carries a short set code, a code string, three doubles and an int shtPrecise as a JCE struct
 * with tags 0 to 5. Fields are read and written in tag order, and a null sCode is left out of the
 * stream rather than written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockRangeStats extends JceStruct {
  /**
   * Declared as int while shtSetcode is a short. Each field travels with the read and write
   * overload for its own declared type.
   */
  public int shtPrecise = 0;
  public short shtSetcode = 0;
  public String sCode = "";
  public double fHigh = 0.0;
  public double fClose = 0.0;
  public double fPrice = 0.0;

  public HStockRangeStats() {
  }

  public HStockRangeStats(int shtPrecise, short shtSetcode, String sCode, double fHigh, double fClose, double fPrice) {
    this.shtPrecise = shtPrecise;
    this.shtSetcode = shtSetcode;
    this.sCode = sCode;
    this.fHigh = fHigh;
    this.fClose = fClose;
    this.fPrice = fPrice;
  }

  @Override
  public void readFrom(JceDecoder _os) {
    _os.beginRead();
    this.shtPrecise = _os.read(this.shtPrecise, 0, false);
    this.shtSetcode = _os.read(this.shtSetcode, 1, false);
    this.sCode = _os.readString(2, false);
    this.fHigh = _os.read(this.fHigh, 3, false);
    this.fClose = _os.read(this.fClose, 4, false);
    this.fPrice = _os.read(this.fPrice, 5, false);
    this._jce_double_precision_ = _os.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(this._jce_double_precision_);
    _os.write(this.shtPrecise, 0);
    _os.write(this.shtSetcode, 1);
    // Skipping a null string leaves tag 2 absent from the stream. readFrom asks for that tag with
    // false as the last argument, the same flag every tag here uses.
    if (null != this.sCode) {
      _os.write(this.sCode, 2);
    }
    _os.write(this.fHigh, 3);
    _os.write(this.fClose, 4);
    _os.write(this.fPrice, 5);
    _os.endWrite();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
