/*
 * Groups nine small codes into a JCE struct with tags 1 to 9. There are no reference fields, so
 * every tag is always written and no null checks are needed. Widths are mixed: seven fields are
 * short, cDiffRight is a byte and shtMarketMakeCount is an int. Each is read and written with the
 * overload that matches its declared type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockTB extends JceStruct {
  public short shtZRType = 0;
  public short shtZRStatus = 0;
  public short shtFC = 0;
  public short shtType = 0;
  public short shtTpStatus = 0;
  public short shtCQCXStatus = 0;
  public byte cDiffRight = 0;
  /**
   * This field holds an int, not a short. Changing its type changes which read and write overloads
   * are used, so both methods and the peer at the other end must agree.
   */
  public int shtMarketMakeCount = 0;
  public short shtFXMethod = 0;

  public HStockTB() {
  }

  public HStockTB(short shtZRType, short shtZRStatus, short shtFC, short shtType, short shtTpStatus, short shtCQCXStatus, byte cDiffRight, int shtMarketMakeCount, short shtFXMethod) {
    this.shtZRType = shtZRType;
    this.shtZRStatus = shtZRStatus;
    this.shtFC = shtFC;
    this.shtType = shtType;
    this.shtTpStatus = shtTpStatus;
    this.shtCQCXStatus = shtCQCXStatus;
    this.cDiffRight = cDiffRight;
    this.shtMarketMakeCount = shtMarketMakeCount;
    this.shtFXMethod = shtFXMethod;
  }

  @Override
  public void readFrom(JceDecoder _os) {
    _os.beginRead();
    this.shtZRType = _os.read(this.shtZRType, 1, false);
    this.shtZRStatus = _os.read(this.shtZRStatus, 2, false);
    this.shtFC = _os.read(this.shtFC, 3, false);
    this.shtType = _os.read(this.shtType, 4, false);
    this.shtTpStatus = _os.read(this.shtTpStatus, 5, false);
    this.shtCQCXStatus = _os.read(this.shtCQCXStatus, 6, false);
    // Uses the byte overload of read, and tag 7 must stay in step with the write of cDiffRight in
    // writeTo.
    this.cDiffRight = _os.read(this.cDiffRight, 7, false);
    this.shtMarketMakeCount = _os.read(this.shtMarketMakeCount, 8, false);
    this.shtFXMethod = _os.read(this.shtFXMethod, 9, false);
    this._jce_double_precision_ = _os.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(this._jce_double_precision_);
    _os.write(this.shtZRType, 1);
    _os.write(this.shtZRStatus, 2);
    _os.write(this.shtFC, 3);
    _os.write(this.shtType, 4);
    _os.write(this.shtTpStatus, 5);
    _os.write(this.shtCQCXStatus, 6);
    _os.write(this.cDiffRight, 7);
    _os.write(this.shtMarketMakeCount, 8);
    _os.write(this.shtFXMethod, 9);
    _os.endWrite();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
