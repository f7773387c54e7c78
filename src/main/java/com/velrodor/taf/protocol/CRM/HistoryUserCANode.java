/*
 * Records five strings (operatorId, operatorName, serviceBranch, messageText, statusText) and a
 * long actionTime on tags 0 to 5, and converts them to and from the Jce wire form. Decoding reads
 * the tags in ascending order, and encoding writes them in that same order while skipping null
 * strings.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HistoryUserCANode
  extends JceStruct
{
  /**
   * actionTime starts at 0. As a primitive long it is encoded on tag 5 on every call, even when
   * all five strings are null.
   */
  public long actionTime = 0L;
  public String messageText = "";
  public String operatorId = "";
  public String operatorName = "";
  public String serviceBranch = "";
  public String statusText = "";
  
  public HistoryUserCANode() {}
  
  public HistoryUserCANode(String operatorId, String operatorName, String serviceBranch, String messageText, String statusText, long actionTime)
  {
    this.operatorId = operatorId;
    this.operatorName = operatorName;
    this.serviceBranch = serviceBranch;
    this.messageText = messageText;
    this.statusText = statusText;
    this.actionTime = actionTime;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.operatorId = decoder.readString(0, false);
    this.operatorName = decoder.readString(1, false);
    this.serviceBranch = decoder.readString(2, false);
    this.messageText = decoder.readString(3, false);
    this.statusText = decoder.readString(4, false);
    // The long read passes actionTime's current value with tag 5, so on a fresh instance the
    // decoder receives 0.
    this.actionTime = decoder.readLong(this.actionTime, 5, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    String str = this.operatorId;
    if (str != null) {
      encoder.writeString(str, 0);
    }
    str = this.operatorName;
    if (str != null) {
      encoder.writeString(str, 1);
    }
    str = this.serviceBranch;
    if (str != null) {
      encoder.writeString(str, 2);
    }
    str = this.messageText;
    if (str != null) {
      encoder.writeString(str, 3);
    }
    str = this.statusText;
    if (str != null) {
      encoder.writeString(str, 4);
    }
    encoder.writeLong(this.actionTime, 5);
    encoder.endWrite();
  }
}
