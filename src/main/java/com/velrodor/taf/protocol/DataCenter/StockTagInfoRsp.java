/*
 * A response carrying an int code, a message and an array of StockTagInfo records under tags 0, 1
 * and 2, which readFrom and writeTo must keep aligned.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockTagInfoRsp extends JceStruct {
  public int iRet = 0;
  public String sMsg = "";
  /**
   * Null by default, in which case writeTo omits tag 2 entirely rather than writing an empty
   * array.
   */
  public StockTagInfo[] stockTagInfoList = null;

  public StockTagInfoRsp() {
  }

  public StockTagInfoRsp(int iRet, String sMsg, StockTagInfo[] stockTagInfoList) {
    this.iRet = iRet;
    this.sMsg = sMsg;
    this.stockTagInfoList = stockTagInfoList;
  }

  @Override
  public void readFrom(JceDecoder jceInputStream) {
    jceInputStream.beginRead();
    iRet = jceInputStream.readInt(iRet, 0, false);
    sMsg = jceInputStream.readString(1, false);
    stockTagInfoList = jceInputStream.readArray(cache_stockTagInfoList, 2, false);
    _jce_double_precision_ = jceInputStream.endRead();
  }

  /**
   * Holds one default StockTagInfo so the decoder has the element type for tag 2, and it is a
   * single static shared by every instance.
   */
  static StockTagInfo[] cache_stockTagInfoList;

  static {
    cache_stockTagInfoList = new StockTagInfo[1];
    StockTagInfo stockTagInfo = new StockTagInfo();
    cache_stockTagInfoList[0] = stockTagInfo;
  }

  @Override
  public void writeTo(JceEncoder jceOutputStream) {
    jceOutputStream.setDoublePrecision(_jce_double_precision_);
    jceOutputStream.writeInt(this.iRet, 0);
    if (this.sMsg != null) {
      jceOutputStream.writeString(this.sMsg, 1);
    }
    if (this.stockTagInfoList != null) {
      jceOutputStream.writeArray(this.stockTagInfoList, 2);
    }
    jceOutputStream.endWrite();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
