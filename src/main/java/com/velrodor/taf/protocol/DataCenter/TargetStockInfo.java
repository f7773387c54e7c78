/*
 * Bundles a stock id, a quote, an extended quote and a map of named double values, encoded under
 * tags 1 to 4. The struct fields use the classes from the PickStock package rather than the
 * TargetHq and TargetHqExt in this package, so changing those same-named local classes does not
 * change this format. Only the id at tag 1 is read with the flag set to true and written without a
 * null guard. writeTo skips the other fields when they are null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 个股数据
 */
public final class TargetStockInfo extends JceStruct {
  public com.velrodor.taf.protocol.PickStock.UniqueStock stStockId = null;
  public com.velrodor.taf.protocol.PickStock.TargetHq stStockHq = null;
  /**
   * Keyed by string. A null map leaves tag 3 out, while an empty map is still passed to writeMap.
   */
  public Map<String, Double> mFctValue = null;
  public com.velrodor.taf.protocol.PickStock.TargetHqExt stStockHqExt = null;

  public TargetStockInfo() {
  }

  public TargetStockInfo(com.velrodor.taf.protocol.PickStock.UniqueStock stStockId,
      com.velrodor.taf.protocol.PickStock.TargetHq stStockHq,
      Map<String, Double> mFctValue, com.velrodor.taf.protocol.PickStock.TargetHqExt stStockHqExt) {
    this.stStockId = stStockId;
    this.stStockHq = stStockHq;
    this.mFctValue = mFctValue;
    this.stStockHqExt = stStockHqExt;
  }

  @Override
  public void readFrom(JceDecoder jceInputStream) {
    jceInputStream.beginRead();
    stStockId = jceInputStream.readStruct(cache_stStockId, 1, true);
    stStockHq = jceInputStream.readStruct(cache_stStockHq, 2, false);
    mFctValue = jceInputStream.read(cache_mFctValue, 3, false);
    stStockHqExt = jceInputStream.readStruct(cache_stStockHqExt, 4, false);
    _jce_double_precision_ = jceInputStream.endRead();
  }

  static com.velrodor.taf.protocol.PickStock.UniqueStock cache_stStockId;

  static {
    cache_stStockId = new com.velrodor.taf.protocol.PickStock.UniqueStock();
  }

  static com.velrodor.taf.protocol.PickStock.TargetHq cache_stStockHq;

  static {
    cache_stStockHq = new com.velrodor.taf.protocol.PickStock.TargetHq();
  }

  /**
   * Holds one entry with an empty key and the value 0 so the decoder knows the key and value types
   * for tag 3. It is a shared static template, not data.
   */
  static Map<String, Double> cache_mFctValue;

  static {
    cache_mFctValue = new HashMap<String, Double>();
    cache_mFctValue.put("", 0d);
  }

  static com.velrodor.taf.protocol.PickStock.TargetHqExt cache_stStockHqExt;

  static {
    cache_stStockHqExt = new com.velrodor.taf.protocol.PickStock.TargetHqExt();
  }

  @Override
  public void writeTo(JceEncoder jceOutputStream) {
    jceOutputStream.setDoublePrecision(_jce_double_precision_);
    jceOutputStream.writeStruct(this.stStockId, 1);
    if (this.stStockHq != null) {
      jceOutputStream.writeStruct(this.stStockHq, 2);
    }
    if (this.mFctValue != null) {
      jceOutputStream.writeMap(this.mFctValue, 3);
    }
    if (this.stStockHqExt != null) {
      jceOutputStream.writeStruct(this.stStockHqExt, 4);
    }
    jceOutputStream.endWrite();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
