/*
 * Carries a uid, a token and a nested ClientInfo as tagged fields 0 to 2, and converts them to and
 * from a JceEncoder/JceDecoder stream. readFrom and writeTo use the same tag for each field, so
 * both sides stay in step only while those tag numbers match.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserPointReq
  extends JceStruct
{
  // Prototype instance the decoder uses to read the nested struct
  static ClientInfo cache_client = new ClientInfo();
  public ClientInfo client = null;
  public String token = "";
  public String uid = "";
  
  public GetUserPointReq() {}
  
  public GetUserPointReq(String uid, String token, ClientInfo client)
  {
    this.uid = uid;
    this.token = token;
    this.client = client;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.uid = decoder.readString(0, false);
    this.token = decoder.readString(1, false);
    this.client = decoder.readStruct(cache_client, 2, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    // The precision that endRead returned during decoding is set on the encoder before any field
    // is written, so a decoded and then re-encoded request carries it forward.
    encoder.setDoublePrecision(this._jce_double_precision_);
    String str = this.uid;
    if (str != null) {
      encoder.writeString(str, 0);
    }
    str = this.token;
    if (str != null) {
      encoder.writeString(str, 1);
    }
    ClientInfo client = this.client;
    if (client != null) {
      encoder.writeStruct(client, 2);
    }
    encoder.endWrite();
  }
}
