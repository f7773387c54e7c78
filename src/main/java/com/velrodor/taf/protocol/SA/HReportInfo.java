/*
 * Record of a short, a string and an HReportMsg array under tags 1 to 3, used as the element type
 * of HGetUsrDailyReportRsp's first array. readFrom and writeTo share the tag numbers, and the
 * array is decoded with cache_vMsg as its element sample.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HReportInfo extends JceStruct {
  static HReportMsg[] cache_vMsg = new HReportMsg[1];
  
  static {
    cache_vMsg[0] = new HReportMsg();
  }
  
  public short shtMarket = 0;
  
  public String sCode = "";
  
  public HReportMsg[] vMsg = null;
  
  public HReportInfo() {}
  
  public HReportInfo(short shtMarket, String sCode, HReportMsg[] vMsg) {
    this.shtMarket = shtMarket;
    this.sCode = sCode;
    this.vMsg = vMsg;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.shtMarket = decoder.readShort(this.shtMarket, 1, false);
    this.sCode = decoder.readString(2, false);
    this.vMsg = decoder.readArray(cache_vMsg, 3, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeShort(this.shtMarket, 1);
    if (this.sCode != null)
      encoder.writeString(this.sCode, 2); 
    // A null vMsg or sCode drops its tag from the output, while shtMarket at tag 1 is always
    // written.
    if (this.vMsg != null)
      encoder.writeArray(this.vMsg, 3); 
    encoder.endWrite();
  }
}
