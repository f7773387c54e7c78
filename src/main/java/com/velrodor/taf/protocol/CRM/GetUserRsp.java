/*
 * Pairs a CommonResult with a UserInfo on tags 0 and 1 and moves them through the Jce decoder and
 * encoder. Both nested fields start as null, and readFrom passes the static cache_result and
 * cache_userInfo prototypes to readStruct.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserRsp
  extends JceStruct
{
  // Prototype instances the decoder uses to read the nested structs
  static CommonResult cache_result = new CommonResult();
  static UserInfo cache_userInfo = new UserInfo();
  public CommonResult result = null;
  public UserInfo userInfo = null;
  
  public GetUserRsp() {}
  
  public GetUserRsp(CommonResult result, UserInfo userInfo)
  {
    this.result = result;
    this.userInfo = userInfo;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.result = decoder.readStruct(cache_result, 0, false);
    this.userInfo = decoder.readStruct(cache_userInfo, 1, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    // A response whose result or userInfo is null is written without that tag. With both null,
    // only endWrite runs.
    CommonResult result = this.result;
    if (result != null) {
      encoder.writeStruct(result, 0);
    }
    UserInfo userInfo = this.userInfo;
    if (userInfo != null) {
      encoder.writeStruct(userInfo, 1);
    }
    encoder.endWrite();
  }
}
