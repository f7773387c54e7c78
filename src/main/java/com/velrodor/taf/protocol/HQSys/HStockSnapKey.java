/*
 * Identifies a snapshot by market, code and an int minute time, serialized as JCE tags 0 to 2.
 * Keys are ordered by those three fields in that priority. compareTo evaluates all three
 * comparisons before scanning for the first non-zero result.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceComparator;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockSnapKey extends JceStruct implements Comparable<HStockSnapKey> {
  public short shtMarket = 0;
  public String sCode = "";
  public int iMinTime = 0;

  public HStockSnapKey() {
  }

  public HStockSnapKey(short shtMarket, String sCode, int iMinTime) {
    this.shtMarket = shtMarket;
    this.sCode = sCode;
    this.iMinTime = iMinTime;
  }

  @Override
  public void readFrom(JceDecoder _os) {
    _os.beginRead();
    this.shtMarket = _os.read(this.shtMarket, 0, false);
    this.sCode = _os.readString(1, false);
    this.iMinTime = _os.read(this.iMinTime, 2, false);
    this._jce_double_precision_ = _os.endRead();
  }

  @Override
  public void writeTo(JceEncoder _os) {
    _os.setDoublePrecision(this._jce_double_precision_);
    _os.write(this.shtMarket, 0);
    if (null != this.sCode) {
      _os.write(this.sCode, 1);
    }
    _os.write(this.iMinTime, 2);
    _os.endWrite();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }

  @Override
  public int compareTo(HStockSnapKey o) {
    // all fields are compared up front; the first non-zero result decides
    int[] results = {
        JceComparator.compareShort(this.shtMarket, o.shtMarket),
        JceComparator.compareString(this.sCode, o.sCode),
        JceComparator.compareInt(this.iMinTime, o.iMinTime)
    };
    // Example: markets 1 and 1 compare to 0 and equal codes compare to 0, so iMinTime 930 against
    // 1000 decides the result through compareInt. If all three results are 0, the loop ends and
    // the method returns 0.
    for (int i = 0; i < 3; i++) {
      int ret = results[i];
      if (0 != ret) {
        return ret;
      }
    }
    return 0;
  }
}
