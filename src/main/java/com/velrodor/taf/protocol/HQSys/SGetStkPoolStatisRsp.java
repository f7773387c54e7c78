/*
 * Carries a two-level map under tag 1: an Integer key mapped to an inner map from String to Float.
 * readFrom fills it with readMap, and writeTo writes it only when it is non-null. The precision
 * that endRead returns is stored and reapplied on the next write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetStkPoolStatisRsp extends JceStruct {
   /**
    * This is a nested sample built once. Key 0 maps to an inner map whose only entry is an empty
    * string mapped to 0.0F, so each level holds one entry of its declared key and value types when
    * passed to readMap.
    */
   static Map<Integer, Map<String, Float>> mDataCache = new HashMap();
   public Map<Integer, Map<String, Float>> mData = null;

   static {
      Map<String, Float> values = new HashMap();
      values.put("", Float.valueOf(0.0F));
      mDataCache.put(Integer.valueOf(0), values);
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.mData = (Map)decoder.readMap(mDataCache, 1, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      if(this.mData != null) {
         encoder.writeMap(this.mData, 1);
      }

      encoder.endWrite();
   }

   public SGetStkPoolStatisRsp() {
      this.mData = null;
   }

   public SGetStkPoolStatisRsp(Map<Integer, Map<String, Float>> mData) {
      this.mData = mData;
   }
}
