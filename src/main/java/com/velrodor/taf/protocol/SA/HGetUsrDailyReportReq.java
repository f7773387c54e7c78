/*
 * Request record of two strings and an int under tags 1 to 3, decoded by readFrom and encoded by
 * writeTo with matching tags.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetUsrDailyReportReq extends JceStruct {
  public String sUid = "";
  
  public String sBusId = "";
  
  public int iDate = 0;
  
  public HGetUsrDailyReportReq() {}
  
  public HGetUsrDailyReportReq(String sUid, String sBusId, int iDate) {
    this.sUid = sUid;
    this.sBusId = sBusId;
    this.iDate = iDate;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.sUid = decoder.readString(1, false);
    this.sBusId = decoder.readString(2, false);
    this.iDate = decoder.readInt(this.iDate, 3, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    // Each string tag is written only when its field is non-null, while iDate is always written,
    // so an object built with both strings null encodes just tag 3.
    if (this.sUid != null)
      encoder.writeString(this.sUid, 1); 
    if (this.sBusId != null)
      encoder.writeString(this.sBusId, 2); 
    encoder.writeInt(this.iDate, 3);
    encoder.endWrite();
  }
}
