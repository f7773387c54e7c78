/*
 * Carries one map from Integer to SIndexNew under tag 1. readFrom fills it through readMap, and
 * writeTo writes it only when it is non-null. The value endRead returns is stored in
 * _jce_double_precision_ and passed to setDoublePrecision before the next write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetRtMinIndexRsp extends JceStruct {
   /**
    * This static sample is shared across instances. Its only entry is key 0 mapped to a new
    * SIndexNew, and it is given to readMap for tag 1.
    */
   static Map<Integer, SIndexNew> mDataCache = new HashMap();
   public Map<Integer, SIndexNew> mData = null;

   static {
      mDataCache.put(Integer.valueOf(0), new SIndexNew());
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

   public SGetRtMinIndexRsp() {
      this.mData = null;
   }

   public SGetRtMinIndexRsp(Map<Integer, SIndexNew> mData) {
      this.mData = mData;
   }
}
