/*
 * Registration request with a byte array at tag 0, three strings at tags 1 to 3 and an integer
 * type at tag 4. A null byte array or string is left out of the encoding, while the int is always
 * written. readFrom decodes the same five tags in ascending order, using a shared one-byte array
 * as the template for tag 0.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegisterTokenReq extends JceStruct {
   static int cache_eUidType;
   /**
    * The static block builds this as a single zero byte, and readFrom passes it to readBytes as
    * the template for tag 0.
    */
   static byte[] cache_vGuid;
   public byte[] vGuid = null;
   public String sXua = "";
   public String sAppId = "";
   public String sUid = "";
   public int eUidType = 0;

   public RegisterTokenReq() {
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      // vGuid starts null, so a default-constructed request omits tag 0 until a byte array is
      // assigned.
      if(this.vGuid != null) {
         encoder.writeBytes(this.vGuid, 0);
      }

      if(this.sXua != null) {
         encoder.writeString(this.sXua, 1);
      }

      if(this.sAppId != null) {
         encoder.writeString(this.sAppId, 2);
      }

      if(this.sUid != null) {
         encoder.writeString(this.sUid, 3);
      }

      // The int is always written, so the encoding carries tag 4 even when eUidType is 0.
      encoder.writeInt(this.eUidType, 4);
      encoder.endWrite();
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.vGuid = decoder.readBytes(cache_vGuid, 0, false);
      this.sXua = decoder.readString(1, false);
      this.sAppId = decoder.readString(2, false);
      this.sUid = decoder.readString(3, false);
      this.eUidType = decoder.readInt(this.eUidType, 4, false);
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
    * Arrays and strings are stored by reference as given.
    */
   public RegisterTokenReq(byte[] vGuid, String sXua, String sAppId, String sUid, int eUidType) {
      this.vGuid = vGuid;
      this.sXua = sXua;
      this.sAppId = sAppId;
      this.sUid = sUid;
      this.eUidType = eUidType;
   }
}
