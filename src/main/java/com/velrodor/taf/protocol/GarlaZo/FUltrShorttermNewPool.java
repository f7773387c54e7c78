/*
 * Carries a date plus two Integer-keyed maps: mPool of FUltraShorttermStkIf arrays at tag 1, and
 * mapPoolZd of nested maps of FStkPoolZdData at tag 2. readMap is given static template maps,
 * built once in the static block. Each template's single entry under key 0 shows the key and value
 * shapes. Null maps, the default, are skipped on write.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

import java.util.HashMap;
import java.util.Map;

public final class FUltrShorttermNewPool extends JceStruct {
  /**
   * Template for tag 1: one key, 0, mapped to a one-element array holding a new
   * FUltraShorttermStkIf.
   */
  static Map<Integer, FUltraShorttermStkIf[]> cache_mPool = new HashMap<Integer, FUltraShorttermStkIf[]>();
  
  /**
   * Template for tag 2, two levels deep: key 0 maps to an inner map whose key 0 maps to a new
   * FStkPoolZdData. It is assigned in the static block after cache_mPool gets its entry.
   */
  static Map<Integer, Map<Integer, FStkPoolZdData>> cache_mapPoolZd;
  
  static {
    // The same Integer 0 is used as the key at every level of both templates.
    Integer key = Integer.valueOf(0);
    FUltraShorttermStkIf[] poolTemplate = { new FUltraShorttermStkIf() };
    cache_mPool.put(key, poolTemplate);
    cache_mapPoolZd = new HashMap<Integer, Map<Integer, FStkPoolZdData>>();
    Map<Integer, FStkPoolZdData> map = new HashMap<Integer, FStkPoolZdData>();
    map.put(key, new FStkPoolZdData());
    cache_mapPoolZd.put(key, map);
  }
  
  public int nDate;
  
  public FUltrShorttermNewPool() {
    this.nDate = 0;
    this.mPool = null;
    this.mapPoolZd = null;
  }
  
  public FUltrShorttermNewPool(int nDate, Map<Integer, FUltraShorttermStkIf[]> mPool, Map<Integer, Map<Integer, FStkPoolZdData>> mapPoolZd) {
    this.nDate = nDate;
    this.mPool = mPool;
    this.mapPoolZd = mapPoolZd;
  }
  
  public Map<Integer, FUltraShorttermStkIf[]> mPool;
  
  public Map<Integer, Map<Integer, FStkPoolZdData>> mapPoolZd;
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.nDate = decoder.readInt(this.nDate, 0, false);
    // Both results are cast to raw Map before assignment, so the compiler does not check their
    // entry types against the fields' generic types.
    this.mPool = (Map)decoder.readMap(cache_mPool, 1, false);
    this.mapPoolZd = (Map)decoder.readMap(cache_mapPoolZd, 2, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeInt(this.nDate, 0);
    // Each map is written only when it is non-null. An empty but non-null map still goes through
    // writeMap.
    if (this.mPool != null)
      encoder.writeMap(this.mPool, 1); 
    if (this.mapPoolZd != null)
      encoder.writeMap(this.mapPoolZd, 2); 
    encoder.endWrite();
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
}
