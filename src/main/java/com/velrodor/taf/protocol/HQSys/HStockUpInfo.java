/*
 * Holds a security's code, two name strings, unit and volume base, precision, type, an
 * HNameUsedBefore array and several counters and flags, as JCE tags 1 to 16. readFrom takes each
 * tag in order, passing the current field value so Java picks the overload for its type. The array
 * is read through a shared one-element prototype. writeTo uses the same tags, skipping the three
 * strings and the array when null and always writing numbers and booleans. HStockSuspendInfo and
 * HStockUpcomingInfo nest this struct through their own static prototypes.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockUpInfo extends JceStruct {
  public String sCode = "";
  public short shtUnit = 0;
  public String sName = "";
  public int iVolBase = 0;
  public byte cPrecise = 0;
  public short shtType = 0;
  public HNameUsedBefore[] vChgData = null;
  public int iBaseFreshCount = 0;
  public int iGbFreshCount = 0;
  /**
   * Starts true while every other boolean starts false, so a default-constructed instance writes
   * true for tag 10 unless it is changed.
   */
  public boolean bDiffRight = true;
  public boolean bCDR = false;
  public boolean bGDR = false;
  public int iUnit = 0;
  public String sNameEx = "";
  public boolean bDeficit = false;
  public boolean bProControl = false;

  public HStockUpInfo() {
  }

  public HStockUpInfo(String sCode, short shtUnit, String sName, int iVolBase, byte cPrecise, short shtType, HNameUsedBefore[] vChgData, int iBaseFreshCount, int iGbFreshCount, boolean bDiffRight, boolean bCDR, boolean bGDR, int iUnit, String sNameEx, boolean bDeficit, boolean bProControl) {
    this.sCode = sCode;
    this.shtUnit = shtUnit;
    this.sName = sName;
    this.iVolBase = iVolBase;
    this.cPrecise = cPrecise;
    this.shtType = shtType;
    this.vChgData = vChgData;
    this.iBaseFreshCount = iBaseFreshCount;
    this.iGbFreshCount = iGbFreshCount;
    this.bDiffRight = bDiffRight;
    this.bCDR = bCDR;
    this.bGDR = bGDR;
    this.iUnit = iUnit;
    this.sNameEx = sNameEx;
    this.bDeficit = bDeficit;
    this.bProControl = bProControl;
  }

  @Override
  public void readFrom(JceDecoder _os) {
    _os.beginRead();
    this.sCode = _os.readString(1, false);
    this.shtUnit = _os.read(this.shtUnit, 2, false);
    this.sName = _os.readString(3, false);
    this.iVolBase = _os.read(this.iVolBase, 4, false);
    this.cPrecise = _os.read(this.cPrecise, 5, false);
    this.shtType = _os.read(this.shtType, 6, false);
    // cache_vChgData is passed instead of this.vChgData, which starts null, so read always
    // receives a non-null prototype even when the field is unset.
    this.vChgData = _os.read(cache_vChgData, 7, false);
    this.iBaseFreshCount = _os.read(this.iBaseFreshCount, 8, false);
    this.iGbFreshCount = _os.read(this.iGbFreshCount, 9, false);
    this.bDiffRight = _os.read(this.bDiffRight, 10, false);
    this.bCDR = _os.read(this.bCDR, 11, false);
    this.bGDR = _os.read(this.bGDR, 12, false);
    this.iUnit = _os.read(this.iUnit, 13, false);
    this.sNameEx = _os.readString(14, false);
    this.bDeficit = _os.read(this.bDeficit, 15, false);
    this.bProControl = _os.read(this.bProControl, 16, false);
    this._jce_double_precision_ = _os.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(this._jce_double_precision_);
    if (null != this.sCode) {
      _os.write(this.sCode, 1);
    }
    _os.write(this.shtUnit, 2);
    if (null != this.sName) {
      _os.write(this.sName, 3);
    }
    _os.write(this.iVolBase, 4);
    _os.write(this.cPrecise, 5);
    _os.write(this.shtType, 6);
    if (null != this.vChgData) {
      _os.write(this.vChgData, 7);
    }
    _os.write(this.iBaseFreshCount, 8);
    _os.write(this.iGbFreshCount, 9);
    _os.write(this.bDiffRight, 10);
    _os.write(this.bCDR, 11);
    _os.write(this.bGDR, 12);
    _os.write(this.iUnit, 13);
    if (null != this.sNameEx) {
      _os.write(this.sNameEx, 14);
    }
    _os.write(this.bDeficit, 15);
    _os.write(this.bProControl, 16);
    _os.endWrite();
  }

  static HNameUsedBefore[] cache_vChgData = new HNameUsedBefore[1];

  @Override
  public void display(StringBuilder _os, int _level) {
  }

  static {
    // Puts a concrete element into the prototype array in place of a null slot before any readFrom
    // call uses it.
    cache_vChgData[0] = new HNameUsedBefore();
  }
}
