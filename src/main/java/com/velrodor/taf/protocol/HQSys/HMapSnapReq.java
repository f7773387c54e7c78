/*
 * Request that holds a header struct, a code string, four ints, a selector int and two byte
 * arrays, all under tags 0 to 8. readFrom and writeTo mirror each other tag for tag. Reference
 * fields that are null are left out of the encoded output. The precision value from endRead is fed
 * back to the encoder at the start of writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMapSnapReq extends JceStruct {
   static HeaderInfo cache_stHeader = new HeaderInfo();
   static int cache_eData = 0;
   /**
    * One-byte template arrays passed to readBytes for tags 6 and 7; they are shared by every
    * instance.
    */
   static byte[] cache_vUserId = new byte[1];
   static byte[] cache_vToken = new byte[1];
   public HeaderInfo stHeader = null;
   public String sCode = "";
   public int iStartTime = 0;
   public int iEndTime = 0;
   /**
    * A new request has iWantNum 10 and every other int at zero.
    */
   public int iWantNum = 10;
   public int eData = 0;
   public byte[] vUserId = null;
   public byte[] vToken = null;
   public int iDate = 0;

   public HMapSnapReq() {
   }

   public HMapSnapReq(HeaderInfo stHeader, String sCode, int iStartTime, int iEndTime, int iWantNum, int eData, byte[] vUserId, byte[] vToken, int iDate) {
      this.stHeader = stHeader;
      this.sCode = sCode;
      this.iStartTime = iStartTime;
      this.iEndTime = iEndTime;
      this.iWantNum = iWantNum;
      this.eData = eData;
      this.vUserId = vUserId;
      this.vToken = vToken;
      this.iDate = iDate;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.stHeader = decoder.readStruct(cache_stHeader, 0, false);
      this.sCode = decoder.readString(1, false);
      this.iStartTime = decoder.readInt(this.iStartTime, 2, false);
      this.iEndTime = decoder.readInt(this.iEndTime, 3, false);
      this.iWantNum = decoder.readInt(this.iWantNum, 4, false);
      this.eData = decoder.readInt(this.eData, 5, false);
      // Byte arrays decode through the static templates, not the instance fields.
      this.vUserId = decoder.readBytes(cache_vUserId, 6, false);
      this.vToken = decoder.readBytes(cache_vToken, 7, false);
      this.iDate = decoder.readInt(this.iDate, 8, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      // A default instance writes tags 1 to 5 and 8: the header and byte arrays are null and
      // skipped, while sCode is "" and so is written.
      if(this.stHeader != null) {
         encoder.writeStruct(this.stHeader, 0);
      }

      if(this.sCode != null) {
         encoder.writeString(this.sCode, 1);
      }

      encoder.writeInt(this.iStartTime, 2);
      encoder.writeInt(this.iEndTime, 3);
      encoder.writeInt(this.iWantNum, 4);
      encoder.writeInt(this.eData, 5);
      if(this.vUserId != null) {
         encoder.writeBytes(this.vUserId, 6);
      }

      if(this.vToken != null) {
         encoder.writeBytes(this.vToken, 7);
      }

      // iDate is a primitive, so tag 8 is written every time, even when all reference fields were
      // skipped.
      encoder.writeInt(this.iDate, 8);
      encoder.endWrite();
   }
}
