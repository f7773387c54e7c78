/*
 * Wraps an optional array of BussExtData at tag 0 and nothing else. readFrom treats the tag as
 * optional, and writeTo writes no field when vDataList is null.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ExtDataList extends JceStruct {
  public BussExtData[] vDataList;

  static {
    // The one-element array holding a default BussExtData tells readArray which element type to
    // build.
    cacheVDataList = new BussExtData[1];
    BussExtData data = new BussExtData();
    ExtDataList.cacheVDataList[0] = data;
  }

  public ExtDataList() {
    vDataList = null;
  }

  @Override
  public void display(final StringBuilder _out, final int _l) {
  }

  @Override
  public void readFrom(final JceDecoder _ios) {
    _ios.beginRead();
    vDataList = _ios.readArray(cacheVDataList, 0, false);
    _jce_double_precision_ = _ios.endRead();
  }

  @Override
  public void writeTo(final JceEncoder _os) {
    _os.setDoublePrecision(_jce_double_precision_);

    if (null != vDataList) {
      _os.writeArray(vDataList, 0);
    }

    _os.endWrite();
  }

  public ExtDataList(final BussExtData[] vDataList) {
    this.vDataList = vDataList;
  }

  static BussExtData[] cacheVDataList;
}
