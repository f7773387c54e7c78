/*
 * Describes a response with a result code at tag 0, an error message at tag 1 and an array of
 * MarketIndexInfo entries at tag 2. The array is decoded through the static cache_vMarketIndexList
 * sample. writeTo always emits the code and skips a null message or array.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketIndexInfoRsp extends JceStruct {
  /** 0 成功，非0错误 */
  public int iRet = 0;
  /** 错误信息 */
  public String sMsg = "";
  /** 大盘指数数组 */
  public MarketIndexInfo[] vMarketIndexList = null;

  public MarketIndexInfoRsp() {
  }

  public MarketIndexInfoRsp(int iRet, String sMsg, MarketIndexInfo[] vMarketIndexList) {
    this.iRet = iRet;
    this.sMsg = sMsg;
    this.vMarketIndexList = vMarketIndexList;
  }

  @Override
  public void display(StringBuilder sb, int level) {
  }

  @Override
  public void readFrom(JceDecoder jd) {
    jd.beginRead();

    // iRet is read with true as the third argument, while the other two fields pass false.
    this.iRet = jd.readInt(this.iRet, 0, true);

    this.sMsg = jd.readString(1, false);

    this.vMarketIndexList = jd.readArray(cache_vMarketIndexList , 2, false);

    _jce_double_precision_ = jd.endRead();
  }

  @Override
  public void writeTo(JceEncoder jos) {
    jos.setDoublePrecision(_jce_double_precision_);

    jos.writeInt(this.iRet, 0);
    if (null != this.sMsg) {
      jos.writeString(this.sMsg, 1);
    }
    // vMarketIndexList starts as null, so a default response encodes only tags 0 and 1.
    if (null != this.vMarketIndexList) {
      jos.writeArray(this.vMarketIndexList, 2);
    }

    jos.endWrite();
  }

  /**
   * A one-element array with a default MarketIndexInfo, built at class load and shared by all
   * instances as the readArray sample.
   */
  static MarketIndexInfo[] cache_vMarketIndexList;
  static {
    cache_vMarketIndexList = new MarketIndexInfo[1];
    MarketIndexInfo info = new MarketIndexInfo();
    cache_vMarketIndexList[0] = info;
  }
}
