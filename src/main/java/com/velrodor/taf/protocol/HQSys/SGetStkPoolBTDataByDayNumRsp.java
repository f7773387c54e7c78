/*
 * Holds an array of SStkPoolBTData at tag 1. Decoding goes through readArray with a shared sample,
 * and encoding writes the array only when it is non-null. The precision returned by endRead is fed
 * back to setDoublePrecision on the next write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetStkPoolBTDataByDayNumRsp extends JceStruct {
   /**
    * This static single-slot array holds one SStkPoolBTData built in the static block. The same
    * array is passed to readArray for every decode.
    */
   static SStkPoolBTData[] vDataCache = new SStkPoolBTData[1];
   public SStkPoolBTData[] vData = null;

   static {
      SStkPoolBTData data = new SStkPoolBTData();
      vDataCache[0] = data;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.vData = decoder.readArray(vDataCache, 1, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      if(this.vData != null) {
         encoder.writeArray(this.vData, 1);
      }

      encoder.endWrite();
   }

   public SGetStkPoolBTDataByDayNumRsp() {
   }

   public SGetStkPoolBTDataByDayNumRsp(SStkPoolBTData[] vData) {
      this.vData = vData;
   }
}
