/*
 * A request holding a string, an array of StkCodeInfo entries and a count, which readFrom and
 * writeTo handle under tags 0, 1 and 2 in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockTagInfoReq extends JceStruct {
  public String sBusId = "";
  public StkCodeInfo[] stkCodeInfos = null;
  /**
   * Defaults to -1, and because it is an int, writeTo emits it every time.
   */
  public int iWantNum = -1;

  public StockTagInfoReq() {
  }

  public StockTagInfoReq(String sBusId, StkCodeInfo[] stkCodeInfos, int iWantNum) {
    this.sBusId = sBusId;
    this.stkCodeInfos = stkCodeInfos;
    this.iWantNum = iWantNum;
  }

  @Override
  public void readFrom(JceDecoder jceInputStream) {
    jceInputStream.beginRead();
    sBusId = jceInputStream.readString(0, false);
    // This is the only field here read with the flag set to true, and writeTo passes it to
    // writeArray with no null check, unlike the optional string.
    stkCodeInfos = jceInputStream.readArray(cache_stkCodeInfos, 1, true);
    iWantNum = jceInputStream.readInt(iWantNum, 2, false);
    _jce_double_precision_ = jceInputStream.endRead();
  }

  /**
   * A shared static holding one default StkCodeInfo, so the decoder has the element type for tag
   * 1.
   */
  static StkCodeInfo[] cache_stkCodeInfos;

  static {
    cache_stkCodeInfos = new StkCodeInfo[1];
    StkCodeInfo stkCodeInfo = new StkCodeInfo();
    cache_stkCodeInfos[0] = stkCodeInfo;
  }

  @Override
  public void writeTo(JceEncoder jceOutputStream) {
    jceOutputStream.setDoublePrecision(_jce_double_precision_);
    if (this.sBusId != null) {
      jceOutputStream.writeString(this.sBusId, 0);
    }
    jceOutputStream.writeArray(this.stkCodeInfos, 1);
    jceOutputStream.writeInt(this.iWantNum, 2);
    jceOutputStream.endWrite();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
