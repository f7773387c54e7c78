/*
 * Serializes five strings (uid, mobile, token, code, codeID) and a ClientInfo through the Jce
 * encoder and decoder. Tags here begin at 1, not 0: uid is tag 1 and client is tag 6. readFrom and
 * writeTo share that numbering.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserStatusReq
  extends JceStruct
{
  // Prototype instance the decoder uses to read the nested struct
  static ClientInfo cache_client = new ClientInfo();
  public ClientInfo client = null;
  public String code = "";
  public String codeID = "";
  public String mobile = "";
  public String token = "";
  public String uid = "";
  
  public GetUserStatusReq() {}
  
  public GetUserStatusReq(String uid, String mobile, String token, String code, String codeID, ClientInfo client)
  {
    this.uid = uid;
    this.mobile = mobile;
    this.token = token;
    this.code = code;
    this.codeID = codeID;
    this.client = client;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    // Tag 0 is never read or written by this struct. Adding a field on tag 0, or renumbering the
    // fields from 0, would put every field out of step with streams that use the current
    // numbering.
    this.uid = decoder.readString(1, false);
    this.mobile = decoder.readString(2, false);
    this.token = decoder.readString(3, false);
    this.code = decoder.readString(4, false);
    this.codeID = decoder.readString(5, false);
    this.client = decoder.readStruct(cache_client, 6, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    String str = this.uid;
    if (str != null) {
      encoder.writeString(str, 1);
    }
    str = this.mobile;
    if (str != null) {
      encoder.writeString(str, 2);
    }
    str = this.token;
    if (str != null) {
      encoder.writeString(str, 3);
    }
    str = this.code;
    if (str != null) {
      encoder.writeString(str, 4);
    }
    str = this.codeID;
    if (str != null) {
      encoder.writeString(str, 5);
    }
    // Only non-null values are encoded. For example, a request built with code and codeID set to
    // null produces tags 1, 2, 3 and 6 only.
    ClientInfo client = this.client;
    if (client != null) {
      encoder.writeStruct(client, 6);
    }
    encoder.endWrite();
  }
}
