/*
 * Holds six numeric fields as a JCE struct and moves them to and from the wire by tag number.
 * readFrom and writeTo must give each field the same tag, 1 through 6 here, in the same order.
 * Every field is a primitive, so every tag is always written and no null checks are needed.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockQhHq extends JceStruct {
  public double dSettlementPrice = 0.0;
  public double dPreSettlementPrice = 0.0;
  public double dOpenInterest = 0.0;
  public double dPreOpenInterest = 0.0;
  /**
   * This is the only int among the doubles. The static type of the first argument decides which
   * read and write overload Java picks, so changing this type changes how the field is encoded.
   */
  public int iEveryHand = 0;
  public double dDayIncrease = 0.0;

  public HStockQhHq() {
  }

  public HStockQhHq(double dSettlementPrice, double dPreSettlementPrice, double dOpenInterest, double dPreOpenInterest, int iEveryHand, double dDayIncrease) {
    this.dSettlementPrice = dSettlementPrice;
    this.dPreSettlementPrice = dPreSettlementPrice;
    this.dOpenInterest = dOpenInterest;
    this.dPreOpenInterest = dPreOpenInterest;
    this.iEveryHand = iEveryHand;
    this.dDayIncrease = dDayIncrease;
  }

  @Override
  public void readFrom(JceDecoder _os) {
    // beginRead and endRead bracket the fields so endRead can report the double precision seen
    // while decoding, which writeTo passes back to setDoublePrecision.
    _os.beginRead();
    this.dSettlementPrice = _os.read(this.dSettlementPrice, 1, false);
    this.dPreSettlementPrice = _os.read(this.dPreSettlementPrice, 2, false);
    this.dOpenInterest = _os.read(this.dOpenInterest, 3, false);
    this.dPreOpenInterest = _os.read(this.dPreOpenInterest, 4, false);
    this.iEveryHand = _os.read(this.iEveryHand, 5, false);
    this.dDayIncrease = _os.read(this.dDayIncrease, 6, false);
    this._jce_double_precision_ = _os.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    // This is set before the first field is written, so every double below uses the precision
    // recorded by the last readFrom. If readFrom was never called, it uses whatever
    // _jce_double_precision_ holds.
    _os.setDoublePrecision(this._jce_double_precision_);
    _os.write(this.dSettlementPrice, 1);
    _os.write(this.dPreSettlementPrice, 2);
    _os.write(this.dOpenInterest, 3);
    _os.write(this.dPreOpenInterest, 4);
    _os.write(this.iEveryHand, 5);
    _os.write(this.dDayIncrease, 6);
    _os.endWrite();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
