/*
 * Wraps an array of SL2DynamicData at tag 1. writeTo omits the tag entirely when vData is null.
 * The precision value read back by endRead is reapplied on the next write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetL2DynamicRsp extends JceStruct {
   /**
    * This static one-element array holds a single SL2DynamicData, created once in the static block
    * and shared by all instances. It is passed to readArray for every decode of tag 1.
    */
   static SL2DynamicData[] vDataCache = new SL2DynamicData[1];
   public SL2DynamicData[] vData = null;

   static {
      SL2DynamicData data = new SL2DynamicData();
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

   public SGetL2DynamicRsp() {
   }

   public SGetL2DynamicRsp(SL2DynamicData[] vData) {
      this.vData = vData;
   }
}
