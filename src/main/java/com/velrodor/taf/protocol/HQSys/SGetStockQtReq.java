/*
 * Encodes a request made of a ClientInfo at tag 0 and a String array at tag 1. Decoding reads tag
 * 1 with readStringArray, and encoding writes it with writeArray. Either field is skipped on write
 * when it is null, and the stored precision is applied before anything is written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetStockQtReq extends JceStruct {
   /**
    * This shared ClientInfo is created once and passed to readStruct for tag 0.
    */
   static ClientInfo stClientInfoCache = new ClientInfo();
   public ClientInfo stClientInfo = null;
   /**
    * This is a static one-element array whose slot is set to an empty string in the static block.
    * It is passed to readStringArray for tag 1.
    */
   static String[] vStockCache = new String[1];
   public String[] vStock = null;

   static {
      vStockCache[0] = "";
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.stClientInfo = decoder.readStruct(stClientInfoCache, 0, false);
      this.vStock = decoder.readStringArray(vStockCache, 1, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      if(this.stClientInfo != null) {
         encoder.writeStruct(this.stClientInfo, 0);
      }

      if(this.vStock != null) {
         encoder.writeArray(this.vStock, 1);
      }

      encoder.endWrite();
   }

   public SGetStockQtReq() {
   }

   public SGetStockQtReq(ClientInfo stClientInfo, String[] vStock) {
      this.stClientInfo = stClientInfo;
      this.vStock = vStock;
   }
}
