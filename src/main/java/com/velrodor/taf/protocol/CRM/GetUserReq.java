/*
 * Bundles uid, mobile and token strings, a ClientInfo and three need* boolean flags on tags 0 to 6
 * of the Jce stream. readFrom takes the tags in ascending order and writeTo emits them in the same
 * order, checking the strings and the struct for null first.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserReq
  extends JceStruct
{
  // Prototype instance the decoder uses to read the nested struct
  static ClientInfo cache_client = new ClientInfo();
  public ClientInfo client = null;
  public boolean needCAInfo = false;
  public boolean needExtendInfo = false;
  public boolean needMemberInfo = false;
  public String mobile = "";
  public String token = "";
  public String uid = "";
  
  public GetUserReq() {}
  
  public GetUserReq(String uid, String mobile, String token, ClientInfo client, boolean needCAInfo, boolean needExtendInfo, boolean needMemberInfo)
  {
    this.uid = uid;
    this.mobile = mobile;
    this.token = token;
    this.client = client;
    this.needCAInfo = needCAInfo;
    this.needExtendInfo = needExtendInfo;
    this.needMemberInfo = needMemberInfo;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.uid = decoder.readString(0, false);
    this.mobile = decoder.readString(1, false);
    this.token = decoder.readString(2, false);
    // cache_client is a single static instance shared by every GetUserReq, and it is handed to
    // readStruct for tag 3.
    this.client = decoder.readStruct(cache_client, 3, false);
    // Each boolean read passes the field's current value along with its tag. On a freshly
    // constructed instance that value is false.
    this.needCAInfo = decoder.readBoolean(this.needCAInfo, 4, false);
    this.needExtendInfo = decoder.readBoolean(this.needExtendInfo, 5, false);
    this.needMemberInfo = decoder.readBoolean(this.needMemberInfo, 6, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    String str = this.uid;
    if (str != null) {
      encoder.writeString(str, 0);
    }
    str = this.mobile;
    if (str != null) {
      encoder.writeString(str, 1);
    }
    str = this.token;
    if (str != null) {
      encoder.writeString(str, 2);
    }
    ClientInfo client = this.client;
    if (client != null) {
      encoder.writeStruct(client, 3);
    }
    // The booleans are primitives and cannot be null, so tags 4 to 6 are written on every call,
    // even when all three flags are false.
    encoder.writeBoolean(this.needCAInfo, 4);
    encoder.writeBoolean(this.needExtendInfo, 5);
    encoder.writeBoolean(this.needMemberInfo, 6);
    encoder.endWrite();
  }
}
