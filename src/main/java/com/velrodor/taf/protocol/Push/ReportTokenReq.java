/*
 * Token report request with seven fields at tags 0 to 6: a byte array, four strings, an integer
 * type and a boolean switch. Reference-typed fields are encoded only when non-null, while the int
 * and the boolean are always encoded. readFrom reads every tag with the false flag in the same
 * ascending order. A static one-byte array is the shared template for decoding tag 0.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReportTokenReq extends JceStruct {
   static int cache_eCType;
   static byte[] cache_vGuid;
   public byte[] vGuid = null;
   public String sXua = "";
   public String sAppId = "";
   public int eCType = 0;
   public String sToken = "";
   /**
    * Defaults to true, unlike the other fields, so a fresh request encodes true at tag 5.
    */
   public boolean bOnOff = true;
   public String sSDKVer = "";

   public ReportTokenReq() {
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

      // eCType at tag 3 sits between two strings, and its place in the tag order must match the
      // read in readFrom.
      encoder.writeInt(this.eCType, 3);
      if(this.sToken != null) {
         encoder.writeString(this.sToken, 4);
      }

      encoder.writeBoolean(this.bOnOff, 5);
      if(this.sSDKVer != null) {
         encoder.writeString(this.sSDKVer, 6);
      }

      encoder.endWrite();
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.vGuid = decoder.readBytes(cache_vGuid, 0, false);
      this.sXua = decoder.readString(1, false);
      this.sAppId = decoder.readString(2, false);
      this.eCType = decoder.readInt(this.eCType, 3, false);
      this.sToken = decoder.readString(4, false);
      // The current flag, true in a fresh instance, is handed to readBoolean together with tag 5.
      this.bOnOff = decoder.readBoolean(this.bOnOff, 5, false);
      this.sSDKVer = decoder.readString(6, false);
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
    * Stores all seven values as given, so null for any reference argument drops its tag from
    * writeTo.
    */
   public ReportTokenReq(byte[] vGuid, String sXua, String sAppId, int eCType, String sToken, boolean bOnOff, String sSDKVer) {
      this.vGuid = vGuid;
      this.sXua = sXua;
      this.sAppId = sAppId;
      this.eCType = eCType;
      this.sToken = sToken;
      this.bOnOff = bOnOff;
      this.sSDKVer = sSDKVer;
   }
}
