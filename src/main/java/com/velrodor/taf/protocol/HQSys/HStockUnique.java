/*
 * Identifies a security by a short set code and a code string, as JCE tags 1 and 2. The string is
 * written only when non-null and is read back as a non-required tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockUnique extends JceStruct {
  public short shtSetcode = 0;
  public String sCode = "";

  public HStockUnique() {
  }

  public HStockUnique(short shtSetcode, String sCode) {
    this.shtSetcode = shtSetcode;
    this.sCode = sCode;
  }

  @Override
  public void readFrom(JceDecoder _os) {
    _os.beginRead();
    // Tags here start at 1, while HStockRankData puts its set code and code at tags 0 and 1.
    this.shtSetcode = _os.read(this.shtSetcode, 1, false);
    this.sCode = _os.readString(2, false);
    this._jce_double_precision_ = _os.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(this._jce_double_precision_);
    _os.write(this.shtSetcode, 1);
    if (null != this.sCode) {
      _os.write(this.sCode, 2);
    }
    _os.endWrite();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
