/*
 * Unregistration request with a byte array at tag 0 and three strings at tags 1 to 3. Each field
 * is written only when non-null, so a request with every field null encodes no tags. readFrom
 * decodes the tags in ascending order, with a static one-byte array as the template for tag 0.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UnregisterTokenReq extends JceStruct {
   /**
    * The static block sets this to a single zero byte, and every instance shares it for readBytes.
    */
   static byte[] cache_vGuid;
   public byte[] vGuid = null;
   public String sXua = "";
   public String sAppId = "";
   public String sToken = "";

   public UnregisterTokenReq() {
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      if(this.vGuid != null) {
         encoder.writeBytes(this.vGuid, 0);
      }

      if(this.sXua != null) {
         encoder.writeString(this.sXua, 1);
      }

      if(this.sAppId != null) {
         encoder.writeString(this.sAppId, 2);
      }

      if(this.sToken != null) {
         encoder.writeString(this.sToken, 3);
      }

      // endWrite runs after the last tag, so any new tag goes before this call with a number above
      // 3.
      encoder.endWrite();
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.vGuid = decoder.readBytes(cache_vGuid, 0, false);
      this.sXua = decoder.readString(1, false);
      this.sAppId = decoder.readString(2, false);
      this.sToken = decoder.readString(3, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   static {
      cache_vGuid = new byte[1];
      cache_vGuid[0] = 0;
   }

   /**
    * Stores the references as given; null arguments drop the matching tags from writeTo.
    */
   public UnregisterTokenReq(byte[] vGuid, String sXua, String sAppId, String sToken) {
      this.vGuid = vGuid;
      this.sXua = sXua;
      this.sAppId = sAppId;
      this.sToken = sToken;
   }
}
