/*
 * Carries one ThemeInfo and an array of string-to-double maps under tags 0 and 1. writeTo skips
 * either one when it is null, and readFrom reads them back with the matching tags.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 主题热度数据
 */
public final class ThemeHotInfo extends JceStruct {
  public ThemeInfo stData = null;
  /**
   * Null until set, and it is decoded only through the template held in cache_vDateHotInfo.
   */
  public Map<String, Double>[] vDateHotInfo = null;

  public ThemeHotInfo() {
  }

  public ThemeHotInfo(ThemeInfo stData, Map<String, Double>[] vDateHotInfo) {
    this.stData = stData;
    this.vDateHotInfo = vDateHotInfo;
  }

  @Override
  public void readFrom(JceDecoder jceInputStream) {
    jceInputStream.beginRead();
    stData = jceInputStream.readStruct(cache_stData, 0, false);
    vDateHotInfo = jceInputStream.read(cache_vDateHotInfo, 1, false);
    _jce_double_precision_ = jceInputStream.endRead();
  }

  static ThemeInfo cache_stData;

  static {
    cache_stData = new ThemeInfo();
  }

  static Map<String, Double>[] cache_vDateHotInfo;

  static {
    // Java cannot create an array of a generic type, so a raw Map array is built and filled with
    // one sample map, holding an empty key and the value 0, as the type template for tag 1.
    cache_vDateHotInfo = new Map[1];

    Map<String, Double> map = new HashMap<String, Double>();
    map.put("", 0d);
    cache_vDateHotInfo[0] = map;
  }

  @Override
  public void writeTo(JceEncoder jceOutputStream) {
    jceOutputStream.setDoublePrecision(_jce_double_precision_);
    if (this.stData != null) {
      jceOutputStream.writeStruct(this.stData, 0);
    }
    if (this.vDateHotInfo != null) {
      jceOutputStream.writeArray(this.vDateHotInfo, 1);
    }
    jceOutputStream.endWrite();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
