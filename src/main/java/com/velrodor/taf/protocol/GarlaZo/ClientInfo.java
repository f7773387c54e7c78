/*
 * Encodes and decodes a two-field struct through the Jce decoder and encoder: a byte array at tag
 * 0 and a string at tag 1. readFrom and writeTo must use the same tag for each field, or a written
 * struct will not read back into the same fields.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientInfo extends JceStruct {
   public byte[] vGuid;
   public String sXua;
   /**
    * Shared one-element template handed to readBytes; it is static, so every instance reads
    * against the same array.
    */
   static byte[] cache_vGuid;

   static {
      cache_vGuid = new byte[]{(byte)0};
   }
   public ClientInfo() {
      this.vGuid = null;
      this.sXua = "";
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.vGuid = decoder.readBytes(cache_vGuid, 0, false);
      this.sXua = decoder.readString(1, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      if (null != this.vGuid) {
         encoder.writeBytes(this.vGuid, 0);
      }

      if (null != this.sXua) {
         encoder.writeString(this.sXua, 1);
      }

      encoder.endWrite();
   }
   public ClientInfo(byte[] vGuid, String sXua) {
      this.vGuid = vGuid;
      this.sXua = sXua;
   }
}
