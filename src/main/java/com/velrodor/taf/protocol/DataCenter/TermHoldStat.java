/*
 * Pairs a term string with a map from string keys to HoldStat values, which writeTo encodes under
 * tags 0 and 1 and readFrom reads back in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class TermHoldStat extends JceStruct {
  public String sTerm = "";
  /**
   * Null by default, so writeTo leaves tag 1 out until a map is assigned.
   */
  public Map<String, HoldStat> mHoldStat = null;

  public TermHoldStat() {
  }

  public TermHoldStat(String sTerm, Map<String, HoldStat> mHoldStat) {
    this.sTerm = sTerm;
    this.mHoldStat = mHoldStat;
  }

  @Override
  public void readFrom(JceDecoder jceInputStream) {
    jceInputStream.beginRead();
    sTerm = jceInputStream.readString(0, false);
    mHoldStat = jceInputStream.read(cache_mHoldStat, 1, false);
    _jce_double_precision_ = jceInputStream.endRead();
  }

  /**
   * A sample map with a single empty-key default HoldStat, used only to give the decoder the key
   * and value types for tag 1.
   */
  static Map<String, HoldStat> cache_mHoldStat;

  static {
    cache_mHoldStat = new HashMap<String, HoldStat>();
    HoldStat holdStat = new HoldStat();
    cache_mHoldStat.put("", holdStat);
  }

  @Override
  public void writeTo(JceEncoder jceOutputStream) {
    jceOutputStream.setDoublePrecision(_jce_double_precision_);
    if (this.sTerm != null) {
      jceOutputStream.writeString(this.sTerm, 0);
    }
    if (this.mHoldStat != null) {
      jceOutputStream.writeMap(this.mHoldStat, 1);
    }
    jceOutputStream.endWrite();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
