/*
 * Carries a list response: a required int result code at tag 0 and, at tags 1 to 5, an optional
 * message string, string array, version string, stock array and a map from strings to string
 * arrays. writeTo always writes the code and writes the other tags only when non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsIdListRsp extends JceStruct
{
  public int ret;
  public String msgInfo;
  public String[] vList;
  public String version;
  public StockInfo[] vStockList;
  public Map<String, String[]> mList;

  public NewsIdListRsp()
  {
    this.ret = 0;

    this.msgInfo = "";

    this.vList = null;

    this.version = "";

    this.vStockList = null;

    this.mList = null;
  }
  public NewsIdListRsp(int ret, String msgInfo, String[] vList, String version, StockInfo[] vStockList, Map<String, String[]> mList) {
    this.ret = ret;
    this.msgInfo = msgInfo;
    this.vList = vList;
    this.version = version;
    this.vStockList = vStockList;
    this.mList = mList;
  }

  public void display(StringBuilder builder, int indent)
  {
  }

  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    // Only tag 0 is read with the required flag set to true.
    this.ret = decoder.readInt(this.ret, 0, true);
    this.msgInfo = decoder.readString(1, false);
    this.vList = decoder.readStringArray(cache_vList, 2, false);
    this.version = decoder.readString(3, false);
    this.vStockList = decoder.readArray(cache_vStockList, 4, false);
    this.mList = ((Map)decoder.readMap(cache_mList, 5, false));
    this._jce_double_precision_ = decoder.endRead();
  }

  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeInt(this.ret, 0);
    if (this.msgInfo != null) {
      encoder.writeString(this.msgInfo, 1);
    }
    if (this.vList != null) {
      // vList starts null, so a default instance leaves tag 2 out entirely.
      encoder.writeArray(this.vList, 2);
    }
    if (this.version != null) {
      encoder.writeString(this.version, 3);
    }
    if (this.vStockList != null) {
      encoder.writeArray(this.vStockList, 4);
    }
    if (this.mList != null) {
      encoder.writeMap(this.mList, 5);
    }
    encoder.endWrite();
  }

  /**
   * These caches are declared after the methods but are set in the static block below, which runs
   * at class initialization, before any instance exists.
   */
  static String[] cache_vList;
  static StockInfo[] cache_vStockList;
  static Map<String, String[]> cache_mList;
  /**
   * Both arrays get one element and the map gets one entry, so the decoder receives non-empty
   * caches for tags 2, 4 and 5.
   */
  static
  {
    cache_vList = new String[1];

    cache_vStockList = new StockInfo[1];
    cache_vList[0] = "";

    cache_vStockList[0] = new StockInfo();

    cache_mList = new HashMap();
    cache_mList.put("", new String[] { "" });
  }
}
